/*
 * Holds the mean and standard deviation of unscaled scores for one Bluetooth name.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.classifications

data class SecureTrainBLDataPoints(
    val id: Int,
    val bluetoothName: String,
    val avgUnscaledScore: Double,
    val stdevUnscaledScore: Double,
)
