/*
 * Persists a licence key string into the context's vlxHybridDataStore through HybridDataStore.
 */
package jalleTix

import android.content.Context
import net.torrerio.sdk.hybrid_core_data.datastore.HybridDataStore
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPrefImp
import net.torrerio.sdk.hybrid_core_data.datastore.vlxHybridDataStore

/**
 * The string is stored through saveLicenceKey, encrypted with hybridPrefImp's
 * keyStoreCrypto.
 */
suspend fun SaveLicenceKey(context: Context, licenceKey: String, hybridPrefImp: HybridPrefImp) {
    // No blank check is made here, unlike the device id savers, so an empty key is passed on as
    // is.
    HybridDataStore.saveLicenceKey(context.vlxHybridDataStore, licenceKey, hybridPrefImp.keyStoreCrypto)
}
