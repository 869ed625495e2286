/*
 * Record of a model string and entry date, with id defaulting to zero when omitted.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.entities

import java.util.Date

data class PhoneModel(
    val id: Long = 0,
    val model: String ,
    val entryDate: Date
)
