/*
 * Adds a typed index iterator for JSONArray. Adds PackageManager wrappers that use the flag-object
 * overloads on API 33 (TIRAMISU) and newer and the int overloads below it. Flags default to 0.
 */
package net.torrerio.sdk.hybrid_applist

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import org.json.JSONArray

/**
 * The cast to T is unchecked, so a wrong element type shows up as a ClassCastException where the
 * caller uses the element, not here.
 */
fun <T> JSONArray.iterator(): Iterator<T> = (0 until length()).asSequence().map { get(it) as T }.iterator()

fun PackageManager.getPackageInfoOf(packageName: String, flags: Int = 0): PackageInfo {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Int flags widen to Long for PackageInfoFlags.of.
        this.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else {
        this.getPackageInfo(packageName, flags)
    }
}

fun PackageManager.getInstalledPackagesOf(flags: Int = 0): MutableList<PackageInfo> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getInstalledPackages(PackageManager.PackageInfoFlags.of(flags.toLong()))
    } else {
        this.getInstalledPackages(flags)
    }
}

fun PackageManager.getApplicationInfoOf(packageName: String, flags: Int = 0): ApplicationInfo {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(flags.toLong()))
    } else {
        this.getApplicationInfo(packageName, flags)
    }
}
