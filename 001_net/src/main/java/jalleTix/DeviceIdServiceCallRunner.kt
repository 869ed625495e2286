/*
 * Runs a suspend block through the implementation's asyncDataStore and awaits it; any exception is
 * logged under that implementation's log tag and rethrown.
 */
package jalleTix

import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_core_data.deviceId.HybridDeviceIdImp

internal suspend fun <T> DeviceIdServiceCallRunner(
    imp: HybridDeviceIdImp,
    block: suspend () -> T
): T {
    return try {
        imp.asyncDataStore { SuspendFunctionRunner(block) }.await()
    } catch (e: Exception) {
        LogUtils.LOGE(imp.logTag, e.message ?: "dbServiceCall ???")
        throw e
    }
}
