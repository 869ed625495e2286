package jalleTix

import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPrefImp

/**
 * Builds the log tag from the simple class name of [prefImp].
 */
internal class LogTagProvider(private val prefImp: HybridPrefImp) : () -> String {
    /**
     * Uses the runtime class, so a subclass of HybridPrefImp gets its own name.
     */
    override operator fun invoke(): String = LogUtils.makeLogTag(prefImp::class.java.simpleName)
}
