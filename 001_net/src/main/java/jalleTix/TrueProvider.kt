/*
 * A zero-argument function object that always returns true when invoked.
 */
package jalleTix

internal object TrueProvider : () -> Boolean {
    override operator fun invoke() = true
}
