/*
 * Context extensions that compare ActivityCompat.checkSelfPermission against PERMISSION_GRANTED;
 * hasPermissions walks an array through hasNotPermissionOf and stops at the first permission not
 * granted.
 */
package net.torrerio.sdk.hybrid_common

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat

internal fun Context.hasPermissionOf(permission: String): Boolean {
    return ActivityCompat.checkSelfPermission(
        this, permission
    ) == PackageManager.PERMISSION_GRANTED
}

internal fun Context.hasNotPermissionOf(permission: String): Boolean {
    return ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED
}

/**
 * An empty array returns true, since the loop body never runs.
 */
internal fun Context.hasPermissions(permissions: Array<String>): Boolean {
    for (permission in permissions) {
        if (this.hasNotPermissionOf(permission)) {
            return false
        }
    }
    return true
}
