/*
 * Forwards each VScore call to one shared VScoreImp held by the companion's getInstance. Its
 * getScore keeps a sorted set of data points across calls, so each request sends every point
 * gathered so far and not only the new ones.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.api

import java.util.TreeSet
import net.torrerio.sdk.hybrid_core_data.vskor.VScoreImp
import net.torrerio.sdk.hybrid_core_data.vskor.VSkorRepo
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.CalculatedVSkor

class VSkor private constructor(): VScore {

    override fun getRepository(): VSkorRepo = repository
    private val repository = getInstance().getRepository()
    /**
     * The TreeSet keeps points sorted and drops any that compare equal, so a repeated point is
     * sent only once.
     */
    private val dataPoints:TreeSet<CalculatedDataPoints> = TreeSet()

    override fun initialize(options: VSkorOptions) {
        getInstance().initialize(options)
    }

    override fun getScore(token: String, dataPoints: List<CalculatedDataPoints>): VSkorResponse<CalculatedVSkor> {
        this.dataPoints.addAll(dataPoints)
        return getInstance().getScore(token,this.dataPoints.toList())
    }
    override fun getLastCalculatedVSkorFromDb(): VSkorResponse<CalculatedVSkor> {
        return getInstance().getLastCalculatedVSkorFromDb()
    }

    companion object{
        @Volatile
        private var cachedInstance: VScore? = null
        @JvmStatic
        fun getInstance(): VScore {
            // The volatile read skips the lock once a value is set. The second check inside the
            // lock stops two threads from each storing their own instance.
            return cachedInstance ?: synchronized(this) {
                cachedInstance ?: VScoreImp.getInstance().also {
                    cachedInstance = it
                }
            }
        }
    }

}
