/*
 * Invoking this object as a function always yields the key "cloud_enabled".
 */
package jalleTix

object CloudEnabledKey : () -> String {

    override operator fun invoke(): String {
        return "cloud_enabled"
    }
}
