/*
 * Adds an installed-user-app data point to the results of a wrapped VlxVScore. initialize must run
 * first, because it sets the lateinit options and AppList used later; otherwise Kotlin throws on
 * access. getDataPoints then returns the wrapped score's points, followed by one point built from
 * stored train-app data and the current user package names.
 */
package net.torrerio.sdk.hybrid_applist

import kotlin.jvm.JvmStatic
import net.torrerio.sdk.hybrid_core.VlxVScore
import net.torrerio.sdk.hybrid_core.vskor.VSkorDecorator
import net.torrerio.sdk.hybrid_core_data.vskor.api.VSkorOptions
import net.torrerio.sdk.hybrid_core_data.vskor.api.CalculatedDataPoints
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.score.CalculatedAppDataPointsBy

internal class AppListVSkor private constructor(vScore: VlxVScore): VSkorDecorator(vScore) {

    private lateinit var vSkorOptions: VSkorOptions
    private lateinit var appList: AppList

    companion object {
        @Volatile
        private var instance: VlxVScore? = null

        @JvmStatic
        fun getInstance(vScore: VlxVScore) =
            instance ?: synchronized(this) {
                instance ?: AppListVSkor(vScore).also { instance = it}
            }
    }

    override fun initialize(options: VSkorOptions) {
        vlxVScore.initialize(options)
        vSkorOptions = options
        appList = AppListApi()
    }

    override fun getDataPoints(): List<CalculatedDataPoints> {
        return mutableListOf<CalculatedDataPoints>().apply {
            addAll(vlxVScore.getDataPoints())
            add(collectDataPoints())
        }
    }

    override fun collectDataPoints(): CalculatedAppDataPointsBy {
        val apps = vSkor.repository.readAllSecureTrainAppDataPoints()
        return CalculatedAppDataPointsBy(apps, appList.getUserApps(vSkorOptions.context))
    }
}
