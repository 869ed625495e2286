/*
 * Reports the screen size in the same width#height form as the API 30+ variant, read from the
 * default display, and falls back to system resource display metrics when no display is available.
 */
package net.torrerio.sdk.hybrid_core_models

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.view.WindowManager

class DeviceApiUnder30: DeviceApi {

    override fun getScreenSize(context: Context): String {
        val display = context.getSystemService(WindowManager::class.java)?.defaultDisplay

        return if (display != null) {
            val size = Point()
            display.getSize(size)
            "${size.x}#${size.y}"
        } else {
            val displayMetrics = Resources.getSystem().displayMetrics
            "${displayMetrics.widthPixels}#${displayMetrics.heightPixels}"
        }
    }
}
