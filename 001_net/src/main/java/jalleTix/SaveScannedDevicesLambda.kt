/*
 * Wraps a suspend action that, when invoked, passes the stored device list to the DAO's
 * syncScannedDevices.
 */
package jalleTix

import net.torrerio.sdk.hybrid_core_data.hybridDbs.daos.SecureBLScannedDevicesDao

internal class SaveScannedDevicesLambda(
    private val dao: SecureBLScannedDevicesDao,
    private val devices: List<net.torrerio.sdk.hybrid_core_data.blDevices.BLDevice>
) : suspend () -> Unit {
    override suspend fun invoke() {
        dao.syncScannedDevices(devices)
    }
}
