/*
 * Picks the Bluetooth permissions to request once, on first access: scan and connect from Android
 * S onward, the legacy Bluetooth and admin pair before it.
 */
package net.torrerio.sdk.hybrid_common

import android.os.Build

val REQUIRED_BLE_PERMISSIONS: Array<String> by lazy {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        arrayOf(
            android.Manifest.permission.BLUETOOTH_SCAN,
            android.Manifest.permission.BLUETOOTH_CONNECT
        )
    } else {
        arrayOf(
            android.Manifest.permission.BLUETOOTH,
            android.Manifest.permission.BLUETOOTH_ADMIN
        )
    }
}
