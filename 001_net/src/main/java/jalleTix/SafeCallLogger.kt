package jalleTix

import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_core_data.vskor.VSkorRepoImp

/** Runs [block]; logs any [Exception] with [LogUtils.LOGE] before rethrowing. */
suspend fun logSafeCall(block: suspend () -> Any?, repo: VSkorRepoImp): Any? {
    return try {
        block()
    } catch (e: Exception) {
        // Runs on the caller's coroutine, unlike the deferred variant; rethrows unchanged.
        LogUtils.LOGE(repo.TAG, e.message ?: "not caught exception")
        throw e
    }
}
