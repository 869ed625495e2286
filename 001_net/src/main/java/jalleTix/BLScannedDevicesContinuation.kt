/*
 * Starts the DAO's scanned-device sync with a null argument and returns that call's result.
 */
package jalleTix

import net.torrerio.sdk.hybrid_core_data.hybridDbs.daos.SecureBLScannedDevicesDao

internal object BLScannedDevicesContinuation {
    suspend fun run(dao: SecureBLScannedDevicesDao) = dao.syncScannedDevices(null)
}
