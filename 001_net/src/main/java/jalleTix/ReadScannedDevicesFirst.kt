/*
 * Reads one snapshot of the scanned device list from the DAO's readAll flow instead of collecting
 * its updates.
 */
package jalleTix

import kotlinx.coroutines.flow.first
import net.torrerio.sdk.hybrid_core_data.hybridDbs.daos.SecureBLScannedDevicesDao
import net.torrerio.sdk.hybrid_core_data.hybridDbs.entities.DbScannedBLDevice

internal suspend fun ReadScannedDevicesFirst(securedScannedBLEDevicesDao: SecureBLScannedDevicesDao): List<DbScannedBLDevice> {
    // first() suspends until the flow emits, and throws if the flow completes without emitting.
    return securedScannedBLEDevicesDao.readAll().first()
}
