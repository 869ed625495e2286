/*
 * Lazily creates one coroutine scope that all callers share. It runs on the IO dispatcher with a
 * supervisor job, so one failed child does not cancel the others. Uncaught exceptions are logged
 * instead of rethrown.
 */
package net.torrerio.sdk.hybrid_network

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import net.torrerio.sdk.hybrid_common.LogUtils

internal object NetworkCoroutine {

    /**
     * Volatile lets threads that skip the lock see the scope once it is published.
     */
    @Volatile
    private var scope: CoroutineScope? = null

    private val exceptionHandler: CoroutineExceptionHandler =
        CoroutineExceptionHandler { _, throwable ->
            LogUtils.LOGE(
                "NetworkCoroutine",
                "NetworkCoroutineScope Exceptions is handled $throwable"
            )
        }

    @JvmStatic
    fun networkScope(): CoroutineScope {
        return scope ?: synchronized(this) {
            // Checks again inside the lock, so two threads racing past the first null check still
            // build only one scope.
            scope
                ?: CoroutineScope(Dispatchers.IO + SupervisorJob() + exceptionHandler).also {
                    scope = it
                }
        }
    }
}
