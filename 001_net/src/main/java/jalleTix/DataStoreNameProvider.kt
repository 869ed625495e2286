package jalleTix

internal object DataStoreNameProvider {
    /**
     * Always returns the same literal, so every caller gets an equal name.
     */
    operator fun invoke() = "HybridDataStore"
}
