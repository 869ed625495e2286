package jalleTix

import kotlinx.coroutines.flow.first
import net.torrerio.sdk.hybrid_core_data.hybridDbs.daos.SecureBLScannedDevicesDao

/**
 * Takes the flow's first emission and stops collecting; an empty completed flow throws
 * NoSuchElementException.
 */
suspend fun ReadFirstScannedDevice(securedScannedBLEDevicesDao: SecureBLScannedDevicesDao): Any {
    return securedScannedBLEDevicesDao.readAll().first()
}
