/*
 * Runs a suspend function via prefImp.runAsync and awaits the returned Deferred, so the caller
 * suspends until the value or the exception arrives.
 */
package jalleTix

import kotlinx.coroutines.Deferred

import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPrefImp

internal class PrefServiceCallAction(val prefImp: HybridPrefImp, val function: suspend () -> Any?) {
    // Runs the call asynchronously; failures are logged and rethrown.
    suspend operator fun invoke(): Any? {
        var result: Deferred<Any?>? = null
        try {
            result = prefImp.runAsync {
                function()
            }
            return result.await()
        } catch (ex: Exception) {
            // An exception with no message is logged with a fallback text under prefImp's log tag.
            LogUtils.LOGE(prefImp.logTag, ex.message ?: "prefServiceCall ???")
            throw ex
        }
    }
}
