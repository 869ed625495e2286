package jalleTix

import android.content.Context
import net.torrerio.sdk.hybrid_core_data.datastore.HybridDataStore
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPrefImp
import net.torrerio.sdk.hybrid_core_data.datastore.vlxHybridDataStore

/**
 * The flag is written only through saveCloudEnabled, encrypted with hybridPrefImp's
 * keyStoreCrypto.
 */
suspend fun SaveBooleanPref(
    it: Boolean,
    context: Context,
    hybridPrefImp: HybridPrefImp
) {
    HybridDataStore.saveCloudEnabled(it, context.vlxHybridDataStore, hybridPrefImp.keyStoreCrypto)
}
