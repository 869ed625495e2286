/*
 * Turns a flow of Preferences snapshots into a flow of DeviceId values by routing every snapshot
 * through DailyDeviceIdSecureMapCollector, which decrypts and decodes it.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.torrerio.sdk.hybrid_security.keystore.KeyStoreCrypto

internal class DailyDeviceIdSecureMap(
    private val flow: Flow<Preferences>,
    private val keyStoreCrypto: KeyStoreCrypto
) : Flow<DeviceId> {
    override suspend fun collect(collector: FlowCollector<DeviceId>) {
        // Each collect call starts its own upstream collection with a new collector.
        flow.collect(
            DailyDeviceIdSecureMapCollector(
                collector,
                keyStoreCrypto
            )
        )
    }
}
