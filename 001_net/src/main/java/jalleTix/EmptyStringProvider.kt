/*
 * A function object that returns an empty string on every call.
 */
package jalleTix

internal object EmptyStringProvider : () -> String {
    override operator fun invoke(): String {
        return ""
    }
}
