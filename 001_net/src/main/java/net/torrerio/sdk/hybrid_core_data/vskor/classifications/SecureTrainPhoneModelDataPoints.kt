/*
 * Holds the mean and standard deviation of unscaled scores for one internal model name.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.classifications

data class SecureTrainPhoneModelDataPoints(
    val id: Int,
    val internalModelName: String,
    val avgUnscaledScore: Double,
    val stdevUnscaledScore: Double,
)
