/*
 * Immutable score record whose values are all strings; id defaults to zero.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.entities

data class CalculatedVScore (

    val id: Long = 0,
    val score: String,
    val confidenceLevel: String,
    val riskCategory: String,
    val logDate: String

)
