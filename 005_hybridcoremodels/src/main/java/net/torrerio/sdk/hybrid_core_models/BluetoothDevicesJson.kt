/*
 * Wraps a caller-supplied device array as the bl_devices field on top of the shared base JSON; its
 * command is the EMPTY constant.
 */
package net.torrerio.sdk.hybrid_core_models

import android.content.Context
import net.torrerio.sdk.hybrid_common.Constants
import org.json.JSONArray
import org.json.JSONObject

open class BluetoothDevicesJson(private val blDevices: JSONArray) : BaseModel() {

    override val command: String = Constants.EMPTY

    override fun toJSon(appContext: Context): JSONObject {

        val json = createBaseJson(appContext)

        json.put("bl_devices", blDevices)

        return json
    }
}
