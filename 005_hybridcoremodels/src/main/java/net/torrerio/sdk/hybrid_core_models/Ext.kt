/*
 * Extensions turn telephony codes into readable strings and look up package info across API
 * levels.
 */
package net.torrerio.sdk.hybrid_core_models

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager

/**
 * Any other phone type, including PHONE_TYPE_NONE, maps to "No radio".
 */
fun TelephonyManager.phoneType(): String {
    return when (phoneType) {
        TelephonyManager.PHONE_TYPE_GSM -> "GSM"
        TelephonyManager.PHONE_TYPE_CDMA -> "CDMA"
        TelephonyManager.PHONE_TYPE_SIP -> "SIP"
        else -> "No radio"
    }
}
fun TelephonyManager.carrier() :String{
    return simOperatorName
}
fun PackageManager.getPackageInfoOf(packageName: String, flags: Int = 0): PackageInfo {
    // API 33 and later require PackageInfoFlags, so the int flags are widened to Long. Older
    // levels use the int overload.
    return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
        this.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags.toLong()))
    }else{
         this.getPackageInfo(packageName, flags)
    }
}
