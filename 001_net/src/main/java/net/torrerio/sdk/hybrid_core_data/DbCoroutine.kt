/*
 * Lazily builds one shared coroutine scope on the IO dispatcher on the first getScope call, using
 * double-checked locking. Its SupervisorJob keeps one failed child from cancelling the others, and
 * the handler logs exceptions that reach the scope uncaught.
 */
package net.torrerio.sdk.hybrid_core_data

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import net.torrerio.sdk.hybrid_common.LogUtils

object DbCoroutine {
    @Volatile
    @JvmField
    var scope: CoroutineScope? = null
    @JvmField
    val exceptionHandler =
        CoroutineExceptionHandler { _, exception ->
            LogUtils.LOGE("DbCoroutine", "DbCoroutineScope Exceptions is handled $exception")
        }



    @JvmStatic
    public fun getScope(): CoroutineScope {
        // The field is read into a local once, so the null check and the return see the same
        // value.
        var instance = scope
        if (instance == null) {
            synchronized(this) {
                instance = scope

                if (instance == null) {
                    instance = CoroutineScope(Dispatchers.IO + SupervisorJob() + exceptionHandler)
                    scope = instance
                }
            }
        }
        return instance!!
    }
}
