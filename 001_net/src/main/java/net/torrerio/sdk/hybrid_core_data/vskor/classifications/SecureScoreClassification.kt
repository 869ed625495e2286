/*
 * Pairs a classification name and id with integer range bounds.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.classifications

data class SecureScoreClassification(
    val id: Int,
    val name: String,
    val rangeMin: Int,
    val rangeMax: Int,
)
