/*
 * Converts a device record into an org.json JSONObject whose keys match the property names.
 */
@file:JvmName("DbBLDeviceKt")

package net.torrerio.sdk.hybrid_core_data.vskor.entities

import org.json.JSONObject

fun DbBLDevice.toJson(): JSONObject = JSONObject().apply {
    put("name", name)
    put("type", type)
    put("macAddress",macAddress)
    put("minor",minor)
    put("major",major)
    // rssi is written as a string, not a number.
    put("rssi", rssi)
}
