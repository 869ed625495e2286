package jalleTix

import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPrefImp

/**
 * Returns what block returns. Any Exception, coroutine cancellation included, is logged and then
 * rethrown, never swallowed.
 */
suspend fun PrefServiceCallRunner(block: suspend () -> Any?, hybridPrefImp: HybridPrefImp): Any? {
    return try {
        block()
    } catch (e: Exception) {
        // Log the failure under the preference store's tag, then let it propagate.
        ExceptionLogger.logException(
            e,
            StringBuilder("PrefServiceCall process: "),
            LogUtils,
            hybridPrefImp.logTag
        )
        throw e
    }
}
