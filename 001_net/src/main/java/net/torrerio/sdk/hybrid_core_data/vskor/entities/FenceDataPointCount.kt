/*
 * Immutable row with min and max confidence fences and min and max values, all strings.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.entities

data class FenceDataPointCount (

    val id: Int,
    val minConfidenceLevelFence: String,
    val maxConfidenceLevelFence: String,
    val minValue: String,
    val maxValue: String

)
