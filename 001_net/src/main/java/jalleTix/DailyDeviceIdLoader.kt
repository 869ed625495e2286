/*
 * Returns the stored daily device id only when its created date passes the today check; otherwise
 * it returns Constants.EMPTY.
 */
package jalleTix

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

import net.torrerio.sdk.hybrid_common.Constants
import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_common.isTodayDate
import net.torrerio.sdk.hybrid_core_data.datastore.HybridDataStore
import net.torrerio.sdk.hybrid_core_data.deviceId.HybridDeviceIdImp
import net.torrerio.sdk.hybrid_security.api.KeyStoreSecurity

internal suspend fun DailyDeviceIdLoader(dataStore: DataStore<Preferences>, imp: HybridDeviceIdImp): String {
    val createdDate = try {
        HybridDataStore.getDeviceIdCreatedDate(dataStore, KeyStoreSecurity.getInstance())
    } catch (e: Exception) {
        LogUtils.LOGE(imp.logTag, "deviceIdServiceCall - getDailyDeviceIdFromDataStore ${e.message}")
        Constants.EMPTY
    }
    // The stored daily id is only valid on the day it was created
    if (!createdDate.isTodayDate()) {
        return Constants.EMPTY
    }
    return HybridDataStore.getDailyDeviceId(dataStore, KeyStoreSecurity.getInstance())
}
