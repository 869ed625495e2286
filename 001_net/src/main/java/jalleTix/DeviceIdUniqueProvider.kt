package jalleTix

/** Supplies the `device_id_unique` key. */
object DeviceIdUniqueProvider : () -> String {
    /**
     * Returns the same literal on every call and holds no state.
     */
    override operator fun invoke() =
        "device_id_unique"
}
