/*
 * Reads the cloud-enabled flag from the context's vlxHybridDataStore, decrypting with prefImp's
 * keyStoreCrypto. invoke is a suspend operator, so callers run it inside a coroutine as action().
 */
package jalleTix

import android.content.Context

import net.torrerio.sdk.hybrid_core_data.datastore.HybridDataStore
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPrefImp
import net.torrerio.sdk.hybrid_core_data.datastore.vlxHybridDataStore

internal class CloudEnabledAction(val context: Context, val prefImp: HybridPrefImp) {
    /**
     * Returns HybridDataStore.isCloudEnabled for the context's store, using prefImp's
     * keyStoreCrypto.
     */
    suspend operator fun invoke() = HybridDataStore.isCloudEnabled(context.vlxHybridDataStore, prefImp.keyStoreCrypto)
}
