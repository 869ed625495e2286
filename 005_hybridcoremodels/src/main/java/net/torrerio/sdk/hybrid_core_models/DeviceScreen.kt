/*
 * Returns the screen size text through a DeviceApi chosen once by SDK level: API 30 and above, or
 * below.
 */
package net.torrerio.sdk.hybrid_core_models

import android.content.Context
import android.os.Build

object DeviceScreen{
    val api: DeviceApi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) DeviceApi30AndAbove() else DeviceApiUnder30()

    fun size(context: Context): String {
        return api.getScreenSize(context)
    }
}
