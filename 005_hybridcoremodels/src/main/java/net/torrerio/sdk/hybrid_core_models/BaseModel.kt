/*
 * Base for request payloads: each subclass names its command and builds its JSON by starting from
 * createBaseJson, which adds the shared identity fields.
 */
package net.torrerio.sdk.hybrid_core_models

import android.content.Context
import net.torrerio.sdk.hybrid_common.Constants
import net.torrerio.sdk.hybrid_common.JSonKeys
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPref
import org.json.JSONObject

abstract class BaseModel(
    val appCode: String = "ANDROID",
    open val sdkVersion: String = "0.0.7",
    open var deviceId: String = Constants.EMPTY,
    open var licenceKey: String = Constants.EMPTY,
    open var appUid: String = Constants.EMPTY
) {

    abstract val command: String

    fun createBaseJson(appContext: Context): JSONObject {
        val json = JSONObject()

        // Every call reloads these three fields from stored preferences and the package name,
        // overwriting any values passed to the constructor, so the JSON reflects current storage.
        deviceId = HybridPref.getInstance().getUniqueDeviceId(appContext)
        licenceKey = HybridPref.getInstance().getLicenceKey(appContext)
        appUid = appContext.packageName

        json.put(JSonKeys.COMMAND, command)
        json.put(JSonKeys.APP_CODE, appCode)
        json.put(JSonKeys.DEVICE_ID, deviceId)
        json.put(JSonKeys.LICENCE_KEY, licenceKey)
        json.put(JSonKeys.APP_UID, appUid)
        json.put(JSonKeys.SDK_VERSION, sdkVersion)

        return json
    }

    abstract fun toJSon(appContext: Context): JSONObject
}
