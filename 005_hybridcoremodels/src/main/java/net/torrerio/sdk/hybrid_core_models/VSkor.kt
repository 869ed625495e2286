/*
 * Turns a risk-score record into the JSON payload built by the shared base model. It adds the
 * device id, score, confidence, risk class and log time, and unset fields fall back to the
 * Constants defaults.
 */
package net.torrerio.sdk.hybrid_core_models

import android.content.Context
import net.torrerio.sdk.hybrid_common.Command
import net.torrerio.sdk.hybrid_common.Constants
import net.torrerio.sdk.hybrid_common.JSonKeys
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPref
import org.json.JSONObject

data class VSkor(
    override val command: String = Command.VSKOR_DATA,
    val vscore: Int = Constants.VSKOR_DEFAULT,
    val confidenceLevel: Double = Constants.CONFIDENCE_LEVEL_DEFAULT,
    val riskClass: String = Constants.RISK_CLASS_DEFAULT,
    val logDate: Long = 0L,
) : BaseModel() {

    override fun toJSon(appContext: Context): JSONObject {
        val json = createBaseJson(appContext).apply {
            // Every serialization also stores the daily device id on this model before writing it.
            deviceId = HybridPref.getInstance().getDailyDeviceId(appContext)
            put(JSonKeys.DEVICE_ID, deviceId)
            put(JSonKeys.VSCORE, vscore)
            put(JSonKeys.CONFIDENCE_LEVEL, confidenceLevel)
        }
        json.put(JSonKeys.RISK_CLASS, riskClass)
        // log date is sent in seconds
        json.put(JSonKeys.LOG_DATE, logDate / 1000)
        return json
    }

}
