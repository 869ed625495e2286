/*
 * Extensions for BLDevice: a JSON form with every field except the wrapped device, and short names
 * for Android's device type constants, which BLDevice uses as its type default.
 */
@file:JvmName("BLDeviceKt")

package net.torrerio.sdk.hybrid_core_data.blDevices

import android.bluetooth.BluetoothDevice

import org.json.JSONObject

fun BLDevice.toJson(): JSONObject {
    val jsonObject = JSONObject()
    jsonObject.put("name", name)
    jsonObject.put("type", type)
    jsonObject.put("macAddress", macAddress)
    jsonObject.put("minor", minor)
    jsonObject.put("major", major)
    jsonObject.put("rssi", rssi)
    return jsonObject
}

fun List<BLDevice>.printAll() {
    this.forEach {
        it.toString()
    }
}

/**
 * Any other value, including DEVICE_TYPE_UNKNOWN, yields "DEVICE_TYPE_UNKNOWN".
 */
fun Int.deviceTypeName(): String {
    return when(this) {
        BluetoothDevice.DEVICE_TYPE_CLASSIC -> "CLASSIC"
        BluetoothDevice.DEVICE_TYPE_DUAL -> "DUAL"
        BluetoothDevice.DEVICE_TYPE_LE -> "LE"
        else -> "DEVICE_TYPE_UNKNOWN"
    }
}
