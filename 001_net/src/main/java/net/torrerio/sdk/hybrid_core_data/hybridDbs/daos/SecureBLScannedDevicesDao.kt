/*
 * Keeps scanned Bluetooth devices in a local store, encrypting each device field through a
 * DaoCrypto around a plain DAO. Reads go through readAll, which decrypts every emitted row. Writes
 * go through syncScannedDevices, which reads the stored rows once, matches incoming devices by
 * plaintext MAC address, encrypts them and saves the merged list in one call; dates stay
 * unencrypted.
 */
package net.torrerio.sdk.hybrid_core_data.hybridDbs.daos

import java.util.Date

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

import net.torrerio.sdk.hybrid_core_data.base.BaseRepo
import net.torrerio.sdk.hybrid_core_data.base.SecureConverter
import net.torrerio.sdk.hybrid_core_data.blDevices.BLDevice
import net.torrerio.sdk.hybrid_core_data.hybridDbs.entities.DbScannedBLDevice
import net.torrerio.sdk.hybrid_security.dao.DaoCrypto

internal class SecureBLScannedDevicesDao(
    private val dao: ScannedBLDevicesDao,
    private val crypto: DaoCrypto
) : BaseRepo<DbScannedBLDevice>, SecureConverter<DbScannedBLDevice, DbScannedBLDevice> {

    /**
     * Each emission of the underlying flow is decrypted row by row, so collectors see plaintext
     * device fields.
     */
    override fun readAll(): Flow<List<DbScannedBLDevice>> {
        return dao.readAllScannedDevices().map { scannedDevices ->
            scannedDevices.map { decrypt(it, crypto) }
        }
    }

    /**
     * Reverses createEncryptedObject column for column; the dates are copied unchanged because
     * they are stored without encryption.
     */
    override fun decrypt(obj: DbScannedBLDevice, crypto: DaoCrypto): DbScannedBLDevice {
        val nameString = crypto.decrypt(obj.name)
        val typeString = crypto.decrypt(obj.type)
        val macAddressString = crypto.decrypt(obj.macAddress)
        val minorValue = crypto.decrypt(obj.minor)
        val majorValue = crypto.decrypt(obj.major)
        val rssiValue = crypto.decrypt(obj.rssi)
        val entryDate = obj.entryDate
        val updatedDate = obj.updatedDate

        return DbScannedBLDevice(
            macAddressString,
            nameString,
            typeString,
            minorValue,
            majorValue,
            rssiValue,
            entryDate,
            updatedDate
        )
    }

    suspend fun syncScannedDevices(scannedBLDevices: List<BLDevice>){
        // An empty scan writes nothing, so the stored rows are left as they are.
        if (scannedBLDevices.isEmpty())
            return

        // Takes one snapshot of the decrypted rows, so the MAC comparisons below are plaintext
        // against plaintext.
        val savedBLDevices: List<DbScannedBLDevice> = readAll().first()

        val finalList: MutableList<DbScannedBLDevice> = mutableListOf()

        if (savedBLDevices.isNotEmpty()){
            // Each scanned device is paired with the saved row of its MAC address, wherever it
            // stands; paired devices are updated, the rest added
            val (pairedList, unPairedListToAdd) = scannedBLDevices.map { scanned ->
                scanned to savedBLDevices.find { it.macAddress == scanned.macAddress }
            }.partition { it.second != null }

            val updatedList = pairedList.map { pair ->
                with(pair) {
                    val newScannedBLDevicesDbObject = this.first.createEncryptedObject()
                    // Copying the saved row keeps its entryDate, while every other column,
                    // updatedDate included, comes from the freshly encrypted scan; second is
                    // non-null here because partition kept only pairs that found a match.
                    second!!.copy(
                        macAddress = newScannedBLDevicesDbObject.macAddress,
                        name = newScannedBLDevicesDbObject.name,
                        type = newScannedBLDevicesDbObject.type,
                        minor = newScannedBLDevicesDbObject.minor,
                        major = newScannedBLDevicesDbObject.major,
                        rssi = newScannedBLDevicesDbObject.rssi,
                        updatedDate = newScannedBLDevicesDbObject.updatedDate
                    )
                }
            }

            val addList = unPairedListToAdd.map { pair ->
                pair.first.createEncryptedObject()
            }

            finalList.addAll(updatedList)
            finalList.addAll(addList)

        } else{
            val addList = scannedBLDevices.map { bleDevices ->
                bleDevices.createEncryptedObject()
            }
            finalList.addAll(addList)
        }

        // Only scanned devices reach this call; saved rows missing from the scan are not part of
        // finalList.
        dao.saveScannedBLDevices(
            finalList
        )
    }

    /**
     * One Date instance fills both date columns, so a new row starts with equal entry and updated
     * dates; rssi becomes a string first because every encrypted column is a String.
     */
    private fun BLDevice.createEncryptedObject(): DbScannedBLDevice{
        val columnDate = Date()
        val name = crypto.encrypt(name)
        val type = crypto.encrypt(type)
        val macAddress = crypto.encrypt(macAddress)
        val minor = crypto.encrypt(minor)
        val major = crypto.encrypt(major)
        val rssi = crypto.encrypt(rssi.toString())

        return DbScannedBLDevice(
            macAddress,
            name,
            type,
            minor,
            major,
            rssi,
            columnDate,
            columnDate
        )
    }
}
