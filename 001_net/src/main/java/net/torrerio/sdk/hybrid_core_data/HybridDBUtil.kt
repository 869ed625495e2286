package net.torrerio.sdk.hybrid_core_data

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

// Blocks the calling thread until the call has finished
fun <T> runBlocking(
    call: suspend () -> T
): T {
    return kotlinx.coroutines.runBlocking {
        call()
    }
}

/**
 * Runs on the shared IO scope. An exception is kept in the Deferred and rethrown by await.
 */
fun <T> runAsync(
    action: suspend () -> T
): Deferred<T> {
    return DbCoroutine.getScope().async {
        action()
    }
}
