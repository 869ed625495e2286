package jalleTix

import android.content.Context
import net.torrerio.sdk.hybrid_core_data.datastore.HybridDataStore
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPrefImp
import net.torrerio.sdk.hybrid_core_data.datastore.vlxHybridDataStore
import net.torrerio.sdk.hybrid_core_data.datastore.serviceCallDates.HybridCall

/**
 * Records the call through saveServiceCalledDate in the context's vlxHybridDataStore, using
 * hybridPrefImp's keyStoreCrypto for the write.
 */
suspend fun SaveServiceCallDate(call: HybridCall, context: Context, hybridPrefImp: HybridPrefImp) {
    HybridDataStore.saveServiceCalledDate(call, context.vlxHybridDataStore, hybridPrefImp.keyStoreCrypto)
}
