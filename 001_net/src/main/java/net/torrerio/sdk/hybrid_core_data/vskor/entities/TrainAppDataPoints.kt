/*
 * Immutable record of a uid name plus avg and stdev unscaled scores as strings.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.entities

data class TrainAppDataPoints(
    val id: Int,
    val uidName: String,
    val avgUnscaledScore: String,
    val stdevUnscaledScore: String
)
