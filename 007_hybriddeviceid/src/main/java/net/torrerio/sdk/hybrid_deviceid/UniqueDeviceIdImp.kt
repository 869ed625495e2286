package net.torrerio.sdk.hybrid_deviceid

import android.content.Context
import android.provider.Settings
import net.torrerio.sdk.hybrid_common.Constants
import java.util.UUID

class UniqueDeviceIdImp : VlxDeviceId{
    var deviceId = ""

    /**
     * Returns the device id stored in the local content provider. If there is none, it is taken
     * from another app's provider, else from ANDROID_ID or a random UUID, and stored locally.
     */
    override fun getDeviceId(appContext: Context): String  {

        /** Getting ID from local provider */
        var id = VlxDeviceIdProvider.getDeviceIdFromLocalContentProvider(appContext)
        if(id.isNotEmpty()) return id

        /** Getting ID from external list of provider */
        id = VlxDeviceIdProvider.getDeviceIdFromContentProviderList(context = appContext)
        if(id.isNotBlank()) VlxDeviceIdProvider.saveDeviceIdToLocalContentProvider(appContext, id)
        if(id.isNotEmpty()) return id

        /** Inserting new device-id */
        deviceId = try {
            Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)!!
        } catch (e: Exception) {
            Constants.EMPTY
        }

        /**
         * When ANDROID_ID is missing, could not be read or is shorter than 16 characters,
         * a random UUID is used instead.
         */
        if (deviceId.isEmpty() || deviceId.length < 16) deviceId = UUID.randomUUID().toString()

        id = deviceId

        if (id.isNotBlank()) VlxDeviceIdProvider.saveDeviceIdToLocalContentProvider(appContext, id)

        return deviceId
    }
}
