/*
 * Calls the given suspend block directly and hands back whatever it returns.
 */
package jalleTix

internal suspend fun <T> SuspendFunctionRunner(block: suspend () -> T): T {
    return block.invoke()
}
