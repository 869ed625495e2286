package jalleTix

import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_core_data.vskor.VSkorRepoImp

/** Runs [block] as a deferred call of [repo] and awaits it; logs any exception with [LogUtils.LOGE] then rethrows. */
suspend fun logDbServiceCall(repo: VSkorRepoImp, block: suspend () -> Any?): Any? {
    try {
        return repo.runAsync { block() }.await()
    } catch (e: Exception) {
        // A null message falls back to fixed text; the original exception is rethrown.
        LogUtils.LOGE(repo.TAG, e.message ?: "dbServiceCall ???")
        throw e
    }
}
