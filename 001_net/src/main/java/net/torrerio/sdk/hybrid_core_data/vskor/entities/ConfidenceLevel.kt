/*
 * Immutable row holding a type and addValue with min and max data-point counts, all strings.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.entities

data class ConfidenceLevel (

    val id: Int,
    val minDataPointCount: String,
    val maxDataPointCount: String,
    val type: String,
    val addValue: String

)
