package net.torrerio.sdk.hybrid_core_models

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Lazily creates one shared IO scope; its SupervisorJob keeps a failed launch, such as the ad id
 * lookup, from cancelling sibling coroutines.
 */
object CoreModelCoroutine {
    private var coroutineScope: CoroutineScope? = null

    fun scope(): CoroutineScope {
        if (coroutineScope == null) {
            coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        }
        return coroutineScope!!
    }
}
