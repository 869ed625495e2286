/*
 * Internal flow that, on each collection, wraps the upstream preferences in a collector tied to
 * one HybridCall, so every snapshot yields the TodayDate stored under that call's command.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.torrerio.sdk.hybrid_core_data.datastore.serviceCallDates.HybridCall
import net.torrerio.sdk.hybrid_security.keystore.KeyStoreCrypto
import androidx.datastore.preferences.core.Preferences

internal class GetServiceCalledDateSecureMap(private val flow : Flow<Preferences>, private val crypto : KeyStoreCrypto, private val call : HybridCall) : Flow<TodayDate> {
    override suspend fun collect(collector: FlowCollector<TodayDate>) {
        flow.collect(GetServiceCalledDateSecureMapCollector(collector , crypto, call))
    }
}
