/*
 * Describes one confidence tier: a data-point count range and a value to add.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.classifications

data class SecureConfidenceLevel(
    val id: Int,
    val type: String,
    val minDataPointCount: Int,
    val maxDataPointCount: Int,
    val addValue: Int,
) {
    fun isWithinRange(dataPointCount: Int): Boolean {
        // Both bounds count as inside, so min 3 and max 7 accept 3 and 7.
        return dataPointCount in minDataPointCount..maxDataPointCount
    }
}
