/*
 * Immutable record naming a range given by string min and max bounds.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.entities

data class ScoreClassification(
    val id: Int,
    val rangeMin: String,
    val rangeMax: String,
    val name: String
)
