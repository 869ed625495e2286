/*
 * Invoking this object as a function always yields the key "licence_key".
 */
package jalleTix

object LicenseKeyName : () -> String {

    override operator fun invoke(): String {
        return "licence_key"
    }
}
