/*
 * Supplies the fixed name "HybridDataStore" as a zero-argument string function.
 */
package jalleTix

internal object DataStoreNameProvider : () -> String {
    override operator fun invoke() = "HybridDataStore"
}
