package jalleTix

import android.content.Context

import net.torrerio.sdk.hybrid_core_data.datastore.HybridDataStore
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPrefImp
import net.torrerio.sdk.hybrid_core_data.datastore.prefDataStore

/**
 * Clears the preference store of [context] with the key store crypto of [prefImp].
 */
internal class PrefImpDataStoreCleaner(private val context: Context, private val prefImp: HybridPrefImp) {
    /**
     * Returns the result of clearStore typed as Any?, so callers must cast it before use.
     */
    suspend fun clean(): Any? = HybridDataStore.clearStore(context.prefDataStore, prefImp.keyStoreCrypto)
}
