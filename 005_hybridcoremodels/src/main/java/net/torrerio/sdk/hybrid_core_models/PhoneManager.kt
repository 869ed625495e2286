/*
 * Holds one TelephonyManager, created lazily by whichever getter runs first, and serves the
 * carrier name and phone type through the Ext extensions.
 */
package net.torrerio.sdk.hybrid_core_models

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.TelephonyManager

@SuppressLint("StaticFieldLeak")
object PhoneManager {

    private lateinit var phoneManager: TelephonyManager

    fun getDeviceCarrier(appContext: Context): String {
        // Later calls reuse the cached manager and ignore the context passed in.
        if (!this::phoneManager.isInitialized){
            phoneManager =appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        }
        return phoneManager.carrier()
    }
    fun getPhoneDeviceType(appContext: Context): String {
        if (!this::phoneManager.isInitialized){
            phoneManager =appContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        }
        return phoneManager.phoneType()
    }
}
