package net.torrerio.sdk.hybrid_deviceid

/**
 * Enum to represent the type of the device identifier.
 */
enum class VlxDeviceIdType {
    /**
     * Declaration order sets ordinal values, so reordering changes ordinal() and comparisons.
     */
    DAILY,

    UNIQUE
}
