package jalleTix

/**
 * Call as DeviceIdCreatedKey(); it always returns one fixed key string.
 */
object DeviceIdCreatedKey {

    operator fun invoke(): String {
        return "device_id_created"
    }
}
