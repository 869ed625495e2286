/*
 * Keeps paired Bluetooth devices encrypted at rest and hands them back decrypted.
 * savePairedDevices encrypts every field of each BLDevice into a DbBLDevice row and passes the
 * whole list to the underlying dao in one call. readAll maps each list the dao emits through
 * decrypt, using the same crypto instance for both directions.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.bleDevices

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.torrerio.sdk.hybrid_core_data.base.BaseRepo
import net.torrerio.sdk.hybrid_core_data.base.SecureConverter
import net.torrerio.sdk.hybrid_core_data.blDevices.BLDevice
import net.torrerio.sdk.hybrid_core_data.vskor.entities.DbBLDevice
import net.torrerio.sdk.hybrid_security.dao.DaoCrypto

internal class SecureBLPairedDevicesDao(
    private val dao: BLDevicesDao,
    private val crypto: DaoCrypto
) : BaseRepo<DbBLDevice>, SecureConverter<DbBLDevice, DbBLDevice> {

    /**
     * Every emitted list is decrypted row by row, and an empty emission becomes an empty list
     * without touching crypto.
     */
    override fun readAll(): Flow<List<DbBLDevice>> {
        return dao.readAllPairedDevices().map {
            if (it.isEmpty())
                return@map emptyList()

            return@map it.map { dbBLDevice ->
                return@map decrypt(dbBLDevice, crypto)
            }
        }
    }

    /**
     * Decrypts all six columns, including macAddress, into a new DbBLDevice of plain text. rssi
     * stays a String here, though it was a number before saving.
     */
    override fun decrypt(
        obj: DbBLDevice,
        crypto: DaoCrypto
    ): DbBLDevice {
        val decodedName: String = crypto.decrypt(obj.name)
        val decodedType: String = crypto.decrypt(obj.type)
        val decodedMajor: String =
            crypto.decrypt(obj.major)
        val decodedMinor: String =
            crypto.decrypt(obj.minor)
        val decodedRssi: String =
            crypto.decrypt(obj.rssi)
        val decodedMac = crypto.decrypt(obj.macAddress)

        return DbBLDevice(
            macAddress = decodedMac,
            name = decodedName,
            type = decodedType,
            minor = decodedMinor,
            major = decodedMajor,
            rssi = decodedRssi
        )
    }

    /**
     * rssi is turned into text first because every stored column is an encrypted string.
     */
    suspend fun savePairedDevices(blDevices: List<BLDevice>) {

        // An empty input returns before the dao is called, so nothing is written.
        if (blDevices.isEmpty()) return

        val list = blDevices.map {

            DbBLDevice(
                macAddress = crypto.encrypt(it.macAddress),
                name = crypto.encrypt(it.name),
                type = crypto.encrypt(it.type),
                minor = crypto.encrypt(it.minor),
                major = crypto.encrypt(it.major),
                rssi = crypto.encrypt(it.rssi.toString())
            )
        }

        dao.saveBLPairedDevices(list)

    }
}
