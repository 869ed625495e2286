/*
 * Supplies the single pipe character as a zero-argument string function.
 */
package jalleTix

internal object PipeSeparatorProvider : () -> String {
    override operator fun invoke() = "|"
}
