/*
 * Reports the current window bounds as width#height, e.g. 1080#2400; the !! throws if no
 * WindowManager service is returned.
 */
package net.torrerio.sdk.hybrid_core_models

import android.content.Context
import android.view.WindowManager

class DeviceApi30AndAbove: DeviceApi{

    override fun getScreenSize(context: Context): String {
        val windowMetrics = context.getSystemService(WindowManager::class.java)!!.currentWindowMetrics
        return "${windowMetrics.bounds.width()}#${windowMetrics.bounds.height()}"
    }
}
