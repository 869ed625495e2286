package jalleTix

import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_core_data.deviceId.HybridDeviceIdImp

/**
 * Runs [block]; a failure is logged under the device id log tag and rethrown.
 */
internal class SafeDeviceIdRunner(private val block: suspend () -> String, private val deviceIdImp: HybridDeviceIdImp) {
    suspend fun run(): String =
        try {
            block()
        } catch (e: Exception) {
            LogUtils.LOGE(deviceIdImp.logTag, e.message ?: "not caught exception")
            // Rethrown after logging, so callers still see the failure instead of getting a
            // missing id.
            throw e
        }
}
