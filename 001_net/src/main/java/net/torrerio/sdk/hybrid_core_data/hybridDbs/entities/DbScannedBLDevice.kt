/*
 * Room entity for the bluetooth_scanned_data table, with one row per MAC address as primary key,
 * device fields held as strings and two Date columns.
 */
package net.torrerio.sdk.hybrid_core_data.hybridDbs.entities

import java.util.Date

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import org.json.JSONObject

@Entity(tableName = "bluetooth_scanned_data")
internal data class DbScannedBLDevice(
    @PrimaryKey
    val macAddress: String,
    val name: String,
    val type: String,
    val minor: String,
    val major: String,
    val rssi: String,
    @ColumnInfo(name = "entry_date")
    val entryDate: Date,
    @ColumnInfo(name = "updated_date")
    val updatedDate: Date
)

/**
 * Builds a JSON object of the six device fields; both dates are left out.
 */
internal fun DbScannedBLDevice.toJson(): JSONObject{
    return JSONObject().apply {
        put("name", name)
        put("type", type)
        put("macAddress", macAddress)
        put("minor", minor)
        put("major", major)
        put("rssi", rssi)
    }
}
