package net.torrerio.sdk.hybrid_deviceid

import android.content.Context
import java.util.UUID

/**
 * Returns a new random UUID on every call.
 * Do not use this method for user who needs user tracking and other stuff (e.g Analytics)
 */
class DailyDeviceIdImp : VlxDeviceId {

    override fun getDeviceId(appContext: Context): String {
        return UUID.randomUUID().toString()
    }
}
