package net.torrerio.sdk.hybrid_core

import net.torrerio.sdk.hybrid_applist.AppListVSkor
import net.torrerio.sdk.hybrid_core_data.vskor.api.CalculatedDataPoints
import net.torrerio.sdk.hybrid_core_data.vskor.api.VSkor
import net.torrerio.sdk.hybrid_core_data.vskor.api.VSkorOptions
import net.torrerio.sdk.hybrid_core_data.vskor.api.VSkorResponse
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.CalculatedVSkor
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.score.CalculatedBLDataPointsBy
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.score.CalculatedPhoneModelDataPointsBy

/**
 * The root of the chain: the phone model and the paired Bluetooth devices that the repository
 * holds, against their training data.
 */
class CoreVScore : VlxVScore {
    private val vSkor = VSkor.getInstance()

    override fun initialize(options: VSkorOptions) {
        vSkor.initialize(options)
    }

    override fun getDataPoints(): List<CalculatedDataPoints> {
        val repository = vSkor.repository
        val pairedNames = repository.readBLPairedDevicesData().map { it.name }
        return listOf(collectDataPoints(), CalculatedBLDataPointsBy(repository.readAllSecureTrainBLDataPoints(), pairedNames))
    }

    override fun collectDataPoints(): CalculatedDataPoints {
        val repository = vSkor.repository
        return CalculatedPhoneModelDataPointsBy(repository.readAllSecureTrainPhoneModelDataPoints(), repository.readPhoneModel())
    }

    companion object {
        /**
         * The SDK's start: builds the chain (this root under the app list), initializes it with
         * the host's options and scores its data points.
         */
        @JvmStatic
        fun getScore(options: VSkorOptions, token: String): VSkorResponse<CalculatedVSkor> {
            val chain = AppListVSkor.getInstance(CoreVScore())
            chain.initialize(options)
            return VSkor.getInstance().getScore(token, chain.getDataPoints())
        }
    }
}
