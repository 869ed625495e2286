/*
 * A zero-argument function object that always returns false when invoked.
 */
package jalleTix

internal object FalseProvider : () -> Boolean {
    override operator fun invoke() = false
}
