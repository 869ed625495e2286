/*
 * Computes a score from a list of data points, saves it through a repository, and reads back the
 * scores stored for today. The repository is built lazily from the options passed to initialize,
 * so initialize must run before any other call.
 */
package net.torrerio.sdk.hybrid_core_data.vskor

import java.util.Date
import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_common.todayDate
import net.torrerio.sdk.hybrid_core_data.vskor.api.CalculatedDataPoints
import net.torrerio.sdk.hybrid_core_data.vskor.api.VScore
import net.torrerio.sdk.hybrid_core_data.vskor.api.VSkorOptions
import net.torrerio.sdk.hybrid_core_data.vskor.api.VSkorResponse
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.CalculatedVSkor
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.VSkorCalculator

class VScoreImp private constructor() : VScore{

  private lateinit var options: VSkorOptions

  /**
   * The initializer reads options, so touching the repository before initialize fails on the unset
   * lateinit. It runs only once, so a later initialize changes options without rebuilding the
   * repository.
   */
  private val repositoryLazy: Lazy<VSkorRepo> =
    lazy {
      VSkorRepoProvider.provide(options)
    }

  override fun getRepository(): VSkorRepo = repositoryLazy.value


  override fun initialize(options: VSkorOptions){
    this.options = options
    // Reading the repository's class name here forces the lazy repository to be built during
    // initialize.
    LogUtils.LOGI("VScoreImp", "Repository: ${getRepository().javaClass.simpleName}")
  }

  override fun getScore(token: String,dataPoints: List<CalculatedDataPoints>): VSkorResponse<CalculatedVSkor> {
    return try {
      val calculatedSkor = calculateVSkor(dataPoints)
      LogUtils.LOGI("VSkor", "getScore return: ${calculatedSkor}")
      VSkorResponse.SUCCESS(calculatedSkor)
    }catch (e: Exception){
      LogUtils.LOGI("VSkor", "getScore return: SCORE_EXCEPTION : ${e.message}")
      VSkorResponse.ERROR("SCORE_EXCEPTION : ${e.message}")
    }
  }

  override fun getLastCalculatedVSkorFromDb(): VSkorResponse<CalculatedVSkor?> {
    val list = getRepository().readVSkor(Date().todayDate())
    LogUtils.LOGI("VSkor", "VSkorList size: ${list.size}")
    LogUtils.LOGI("VSkor", "VSkorList: ${list}")
    // When no rows exist for today, this returns SUCCESS(null), not ERROR.
    return VSkorResponse.SUCCESS(list.lastOrNull())
  }


  private fun calculateVSkor(dataPoints: List<CalculatedDataPoints>): CalculatedVSkor {

    dataPoints.forEach { println(it.toString()) }
    val calculatedVSkor = VSkorCalculator.calculate(getRepository(), dataPoints)
    // The save result is only logged, so a false return still leads to SUCCESS in getScore.
    val savedToDb = getRepository().saveVSkor(calculatedVSkor)
    LogUtils.LOGI("VSkor", "Calculated Vskor is saved: $savedToDb")
    return calculatedVSkor
  }

  companion object {

    @Volatile
    private var INSTANCE: VScoreImp? = null

    @JvmStatic
    fun getInstance(): VScoreImp =
      INSTANCE ?: synchronized(this) {
        INSTANCE ?: VScoreImp().also { INSTANCE = it }
      }
  }
}
