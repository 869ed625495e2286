/*
 * Reports whether Google Play services are usable, returning true only when the availability check
 * gives SUCCESS.
 */
package net.torrerio.sdk.hybrid_core_models

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

object GooglePlayServicesUtil {

    fun isPlayServicesAvailable(context: Context): Boolean {
        var isAvailable = false
        // Any exception from the check is printed, and false is returned.
        try {
            val api = GoogleApiAvailability.getInstance()
            val status = api.isGooglePlayServicesAvailable(context)
            if (status == ConnectionResult.SUCCESS) {
                isAvailable = true
            } else if (api.isUserResolvableError(status)) {
                try {
                    try {
                        api.showErrorNotification(context, status)
                    } catch (e: NoSuchMethodError) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isAvailable
    }

}
