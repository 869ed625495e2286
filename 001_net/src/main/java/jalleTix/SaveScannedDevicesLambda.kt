package jalleTix

import net.torrerio.sdk.hybrid_core_data.hybridDbs.daos.SecureBLScannedDevicesDao

/**
 * Defers syncing the captured device list until this suspend block is invoked.
 */
class SaveScannedDevicesLambda(
    private val dao: SecureBLScannedDevicesDao,
    private val devices: List<net.torrerio.sdk.hybrid_ble_core.secureBLUtils.models.ModifiedM4000Device>
) : suspend () -> Unit {
    override suspend fun invoke() {
        dao.syncScannedDevices(devices)
    }
}
