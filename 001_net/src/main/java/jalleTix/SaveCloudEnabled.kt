/*
 * Stores the cloud-enabled flag in the context's vlxHybridDataStore, passing along the
 * keyStoreCrypto that hybridPrefImp holds.
 */
package jalleTix

import android.content.Context
import net.torrerio.sdk.hybrid_core_data.datastore.HybridDataStore
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPrefImp
import net.torrerio.sdk.hybrid_core_data.datastore.vlxHybridDataStore

suspend fun SaveCloudEnabled(
    enabled: Boolean,
    context: Context,
    hybridPrefImp: HybridPrefImp
) {
    // Only keyStoreCrypto is taken from hybridPrefImp.
    HybridDataStore.saveCloudEnabled(enabled, context.vlxHybridDataStore, hybridPrefImp.keyStoreCrypto)
}
