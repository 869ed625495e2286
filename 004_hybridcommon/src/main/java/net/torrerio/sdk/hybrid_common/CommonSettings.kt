/*
 * Process-wide flags that parseSettings overwrites from a JSON string's settings object; keys that
 * object lacks keep their current values, and unrecognised keys are only logged. It returns true
 * once parsing and the key loop finish, even without a settings object, and false for empty input
 * or any exception.
 */
package net.torrerio.sdk.hybrid_common

import org.json.JSONObject

object CommonSettings {
    private val logTag by lazy { LogUtils.makeLogTag("CommonSettings") }
    var UPLOAD_ENCRYPT_RULE: Boolean = true
    var ENABLE_SEND_RAW_DATA: Boolean = false
    /**
     * Eight hours in milliseconds: 8 × 60 × 60 × 1000 = 28,800,000.
     */
    var AND_CHECK_CALCULATE_VSKOR: Long = 8L * 60 * 60 * 1000
    fun parseSettings(settings: String): Boolean {
        LogUtils.LOGD(logTag, "ParseValue:\r\n $settings")
        if(settings.isNotEmpty()) {
                try {
                    val rootJson = JSONObject(settings)
                    try {
                        val settingsJson = rootJson.optJSONObject("settings")
                        if (settingsJson != null) {
                            val jsonIterator = settingsJson.keys()
                            while (jsonIterator.hasNext()) {
                                val key = jsonIterator.next()
                                LogUtils.LOGI(logTag, "Key: $key - Value: ${settingsJson.opt(key)}")
                                when (key) {
                                    // The key disables encryption, so the stored rule is its
                                    // negation; a non-boolean value reads as false and so turns
                                    // encryption on.
                                    JSonKeys.DISABLE_ENCRYPTION -> UPLOAD_ENCRYPT_RULE =
                                        !settingsJson.optBoolean(key)
                                    JSonKeys.ENABLE_SEND_RAW_DATA -> ENABLE_SEND_RAW_DATA =
                                        settingsJson.optBoolean(key)
                                }
                            }
                        }
                        return true
                    } catch (e: Exception) {
                        LogUtils.LOGE(logTag, "Exception in parseSettings", e)
                    }
                } catch (e: Exception) {
                    LogUtils.LOGE(logTag,"Exception in parseSettings", e.toString())
                }
        }

        return false
    }
}
