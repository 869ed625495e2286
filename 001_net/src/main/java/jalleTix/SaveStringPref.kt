package jalleTix

import android.content.Context
import net.torrerio.sdk.hybrid_core_data.datastore.HybridDataStore
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPrefImp
import net.torrerio.sdk.hybrid_core_data.datastore.vlxHybridDataStore

/**
 * Despite the name, the string is stored through saveLicenceKey, encrypted with hybridPrefImp's
 * keyStoreCrypto.
 */
suspend fun SaveStringPref(context: Context, it: String, hybridPrefImp: HybridPrefImp) {
    HybridDataStore.saveLicenceKey(context.vlxHybridDataStore, it, hybridPrefImp.keyStoreCrypto)
}
