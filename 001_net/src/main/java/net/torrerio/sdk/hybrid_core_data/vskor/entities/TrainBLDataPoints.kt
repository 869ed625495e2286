/*
 * Pairs a Bluetooth name with its unscaled-score average and standard deviation, kept as strings.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.entities

data class TrainBLDataPoints(val id: Int, val  bluetoothName: String, val avgUnscaledScore: String, val stdevUnscaledScore: String)
