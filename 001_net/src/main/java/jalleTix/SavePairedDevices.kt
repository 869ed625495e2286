/*
 * Hands a list of BLDevice entries to the paired-devices DAO and returns nothing to the caller.
 */
package jalleTix

import net.torrerio.sdk.hybrid_core_data.blDevices.BLDevice
import net.torrerio.sdk.hybrid_core_data.vskor.daos.bleDevices.SecureBLPairedDevicesDao

/**
 * The list goes to savePairedDevices as given.
 */
internal suspend fun SavePairedDevices(
    pairedDevicesDao: SecureBLPairedDevicesDao,
    devices: List<BLDevice>,
) {
    // Any result of savePairedDevices is discarded.
    pairedDevicesDao.savePairedDevices(devices)
}
