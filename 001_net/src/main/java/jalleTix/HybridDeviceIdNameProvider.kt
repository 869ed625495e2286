package jalleTix

/** Supplies the `HybridDeviceIdImp` name. */
object HybridDeviceIdNameProvider : () -> String {
    /**
     * Returns the same literal on every call and holds no state.
     */
    override operator fun invoke() =
        "HybridDeviceIdImp"
}
