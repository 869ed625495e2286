/*
 * Resumes a suspended isFeatureOn call on a HybridDataStore. Each resumption stores the result,
 * flags the label and re-enters the store method with this object as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package jalleTix

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import net.torrerio.sdk.hybrid_core_data.datastore.HybridDataStore
import net.torrerio.sdk.hybrid_core_data.datastore.featureLibs.Feature

/**
 * Continuation for isFeatureOn.
 */
class StoreCallContinuation(
    val store: HybridDataStore,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var feature: Feature? = null
    var result: Any? = null
    var label = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit on label marks this call as a resumption rather than a first entry.
        this.label = this.label or Int.MIN_VALUE
        return store.isFeatureOn(null, null, null, this)
    }
}
