/*
 * Calls the block in the current coroutine, logging any exception under HybridDBUtil before
 * rethrowing it.
 */
package jalleTix

import net.torrerio.sdk.hybrid_common.LogUtils

internal suspend fun <T> SuspendCallLogger(block: suspend () -> T): T = try {
    block()
} catch (e: Exception) {
    LogUtils.LOGE("HybridDBUtil", e.message ?: "not caught exception")
    throw e
}
