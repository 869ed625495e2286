/*
 * Runs a suspend block through runAsync and awaits it, logging any exception under the
 * HybridDBUtil tag before rethrowing it.
 */
package jalleTix

import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_core_data.runAsync

internal suspend fun <T> DbServiceCallRunner(block: suspend () -> T): T {
    return try {
        runAsync { SuspendFunctionInvoker(block) }.await()
    } catch (e: Exception) {
        LogUtils.LOGE("HybridDBUtil", e.message ?: "dbServiceCall ???")
        throw e
    }
}
