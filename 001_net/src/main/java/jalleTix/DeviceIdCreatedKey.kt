/*
 * Invoking this object as a function always yields the key "device_id_created".
 */
package jalleTix

object DeviceIdCreatedKey : () -> String {

    override operator fun invoke(): String {
        return "device_id_created"
    }
}
