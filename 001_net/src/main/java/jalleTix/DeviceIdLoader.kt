/*
 * Returns the device id that HybridDataStore reads from the given preferences store, with the
 * KeyStoreSecurity.getInstance() object passed alongside.
 */
package jalleTix

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import net.torrerio.sdk.hybrid_core_data.datastore.HybridDataStore
import net.torrerio.sdk.hybrid_security.api.KeyStoreSecurity

internal suspend fun DeviceIdLoader(dataStore: DataStore<Preferences>): String {
    return HybridDataStore.getDeviceId(dataStore, KeyStoreSecurity.getInstance())
}
