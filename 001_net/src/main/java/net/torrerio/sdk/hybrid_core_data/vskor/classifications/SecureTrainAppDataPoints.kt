/*
 * Holds the mean and standard deviation of unscaled scores for one uidName.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.classifications

data class SecureTrainAppDataPoints(
    val id: Int,
    val uidName: String,
    val avgUnscaledScore: Double,
    val stdevUnscaledScore: Double,
)
