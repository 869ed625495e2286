package jalleTix

import net.torrerio.sdk.hybrid_core_data.vskor.daos.bleDevices.SecureBLPairedDevicesDao

/**
 * The element type is unchecked, and the list goes to savePairedDevices as given.
 */
suspend fun SavePairedDevices(
    pairedDevicesDao: SecureBLPairedDevicesDao,
    devices: List<*>,
) {
    pairedDevicesDao.savePairedDevices(devices)
}
