package net.torrerio.sdk.hybrid_core

import net.torrerio.sdk.hybrid_core_data.vskor.api.CalculatedDataPoints
import net.torrerio.sdk.hybrid_core_data.vskor.api.VSkorOptions

/**
 * A link of the V-score chain: it gathers the data points that the score is computed from.
 */
interface VlxVScore {
    fun initialize(options: VSkorOptions)

    /** The data points of this link and of every link it wraps. */
    fun getDataPoints(): List<CalculatedDataPoints>

    /** This link's own data points. */
    fun collectDataPoints(): CalculatedDataPoints
}
