/*
 * Invokes the suspend block in the caller's coroutine and returns its result.
 */
package jalleTix

internal suspend fun <T> SuspendFunctionInvoker(block: suspend () -> T): T {
    return block.invoke()
}
