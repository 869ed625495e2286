package net.torrerio.sdk.hybrid_core.vskor

import net.torrerio.sdk.hybrid_core.VlxVScore
import net.torrerio.sdk.hybrid_core_data.vskor.api.VScore
import net.torrerio.sdk.hybrid_core_data.vskor.api.VSkor

/**
 * A link that wraps another one; vSkor is the V-score whose repository a link reads.
 */
abstract class VSkorDecorator(protected val vlxVScore: VlxVScore) : VlxVScore {
    protected val vSkor: VScore = VSkor.getInstance()
}
