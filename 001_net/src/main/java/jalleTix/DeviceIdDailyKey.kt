/*
 * Invoking this object as a function always yields the key "device_id_daily".
 */
package jalleTix

object DeviceIdDailyKey : () -> String {

    override operator fun invoke(): String {
        return "device_id_daily"
    }
}
