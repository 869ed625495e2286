/*
 * Immutable device record in which every field is a string; rssi defaults to "0".
 */
package net.torrerio.sdk.hybrid_core_data.vskor.entities

data class DbBLDevice(
    val macAddress: String,
    val name: String,
    val type: String,
    val minor: String,
    val major: String,
    val rssi: String = "0"
)
