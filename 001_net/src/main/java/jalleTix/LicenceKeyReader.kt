package jalleTix

import android.content.Context

import net.torrerio.sdk.hybrid_core_data.datastore.HybridDataStore
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPrefImp
import net.torrerio.sdk.hybrid_core_data.datastore.vlxHybridDataStore

/**
 * Reads the licence key from the preference store of [context] with the key store crypto of [prefImp].
 */
internal class LicenceKeyReader(private val context: Context, private val prefImp: HybridPrefImp) {
    /**
     * Returns the result of getLicenceKey typed as Any?, so callers must cast it before use.
     */
    suspend fun read(): Any? = HybridDataStore.getLicenceKey(context.vlxHybridDataStore, prefImp.keyStoreCrypto)
}
