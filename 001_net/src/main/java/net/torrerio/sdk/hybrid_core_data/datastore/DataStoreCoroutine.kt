/*
 * Lazily creates one shared coroutine scope on the IO dispatcher. Its SupervisorJob lets other
 * children keep running when one fails, and its handler logs exceptions that reach the scope
 * uncaught. getScope builds the scope on its first call, under a lock on this object.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import net.torrerio.sdk.hybrid_common.LogUtils

object DataStoreCoroutine {
    @JvmField
    var scope: CoroutineScope? = null
    @JvmField
    val exceptionHandler =
        CoroutineExceptionHandler { _, exception ->
            LogUtils.LOGE("DataStoreCoroutine", "DataStoreScope Exceptions is handled $exception")
        }

    fun getScope(): CoroutineScope {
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
        // Both paths leave instance non-null, so this assertion does not throw.
        return instance!!
    }
}
