/*
 * Immutable row holding min and max confidence fences, data-point counts and values as strings,
 * keyed by an Int id.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.entities

data class FenceStDev (

    val id: Int,
    val minConfidenceLevelFence: String,
    val maxConfidenceLevelFence: String,
    val minDataPointCount: String,
    val maxDataPointCount: String,
    val minValue: String,
    val maxValue: String


)
