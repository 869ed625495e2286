/*
 * Invoking it passes the held HybridCall, the context's vlxHybridDataStore and prefImp's
 * keyStoreCrypto to HybridDataStore.getServiceCalledDate and returns whatever that lookup yields.
 */
package jalleTix

import android.content.Context

import net.torrerio.sdk.hybrid_core_data.datastore.HybridDataStore
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPrefImp
import net.torrerio.sdk.hybrid_core_data.datastore.vlxHybridDataStore
import net.torrerio.sdk.hybrid_core_data.datastore.serviceCallDates.HybridCall

internal class StoreCallDatesAction(val call: HybridCall, val context: Context, val prefImp: HybridPrefImp) {
    suspend operator fun invoke() = HybridDataStore.getServiceCalledDate(call, context.vlxHybridDataStore, prefImp.keyStoreCrypto)
}
