/*
 * Returns only the first emission of the paired-devices DAO's readAll flow, then stops collecting.
 */
package jalleTix

import kotlinx.coroutines.flow.first

import net.torrerio.sdk.hybrid_core_data.vskor.daos.bleDevices.SecureBLPairedDevicesDao

internal class ReadPairedDevicesFirst(val dao: SecureBLPairedDevicesDao) {
    suspend operator fun invoke() = dao.readAll().first()
}
