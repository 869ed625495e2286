/*
 * Reads and writes score-related data in the local database. Each operation wraps a Room DAO from
 * VSkorDB in a Secure DAO class together with the shared DaoCrypto, then runs the matching
 * jalleTix helper inside a blocking coroutine. Any exception is logged by message and replaced
 * with a neutral result: an empty list for reads, false for saveVSkor, Constants.EMPTY for the
 * phone model, or nothing for other writes. Callers wait on their own thread until the database
 * work ends. One process-wide instance is handed out by getInstance.
 */
package net.torrerio.sdk.hybrid_core_data.vskor

import android.content.Context
import java.util.Date
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import net.torrerio.sdk.hybrid_common.Constants
import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_common.LogUtils.LOGE
import net.torrerio.sdk.hybrid_core_data.DbCoroutine
import net.torrerio.sdk.hybrid_core_data.blDevices.BLDevice
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.CalculatedVSkor
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureConfidenceLevel
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureFenceDataPointCount
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureFenceStDev
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureFenceStDevLow
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureFenceVSkor
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureRiskCategory
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureScoreClassification
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureTrainAppDataPoints
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureTrainBLDataPoints
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureTrainPhoneModelDataPoints
import net.torrerio.sdk.hybrid_core_data.vskor.daos.bleDevices.SecureBLPairedDevicesDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.calculatedVScore.SecureCalculatedVScoreDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.confidenceLevel.SecureConfidenceLevelDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceDataPointCount.SecureFenceDataPointCountDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceStDev.SecureFenceStDevDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceStDevLow.SecureFenceStDevLowDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceVScore.SecureFenceVScoreDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.phoneModel.SecurePhoneModelDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.riskCategory.SecureRiskCategoryDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.score.SecureScoreClassificationDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.trainAppData.SecureTrainAppDataPointsDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.trainBLData.SecureTrainBLDataPointsDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.trainPhoneModel.SecureTrainPhoneModelDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.userApps.SecureUserAppsDao
import net.torrerio.sdk.hybrid_core_data.vskor.entities.DbBLDevice
import net.torrerio.sdk.hybrid_core_data.vskor.entities.PhoneModel
import net.torrerio.sdk.hybrid_security.dao.DaoCrypto
import net.torrerio.sdk.hybrid_security.dao.DaoCryptoImp
import jalleTix.CalculatedVScoreFirstAction
import jalleTix.readFirstConfidenceLevel
import jalleTix.logDbServiceCall
import jalleTix.readFirstFenceDataPointCount
import jalleTix.FenceStDevFirstLoader
import jalleTix.FenceStDevLowFirstLoader
import jalleTix.FenceVScoreFirstLoader
import jalleTix.PhoneModelFirstOrEmpty
import jalleTix.ReadPairedDevicesFirst
import jalleTix.RiskCategoryFirstLoader
import jalleTix.logSafeCall
import jalleTix.SavePairedDevices
import jalleTix.SavePhoneModel
import jalleTix.SaveCalculatedVSkor
import jalleTix.ScoreClassificationFirstReader
import jalleTix.TrainAppDataFirstReader
import jalleTix.TrainBLDataFirstReader
import jalleTix.TrainPhoneModelFirstReader
import jalleTix.UserAppsFirstReader
import jalleTix.UserAppsSaveAction

/**
 * The constructor is private, so instances come only from getInstance, which supplies the shared
 * database and DaoCrypto.
 */
class VSkorRepoImp private constructor(
  private val database: VSkorDB,
  private val daoCrypto: DaoCrypto
)
  :
  VSkorRepo {

  internal val TAG: String = LogUtils.makeLogTag("VSkorRepoImp")

  init {
    LOGE(TAG, "$TAG init is called...")
    // Logs which DaoCrypto implementation every Secure DAO wrapper in this instance will receive.
    LOGE(TAG, "DaoCrypto is ${daoCrypto.javaClass.simpleName}...")
  }

  override fun readAllSecureConfidenceLevel(): List<SecureConfidenceLevel> {

    // The wrapper is built per call and not cached. Every read below follows the same pattern.
    val secureDao = SecureConfidenceLevelDao(database.getConfidenceLevelDao(), daoCrypto)
    return try {
      // This runBlocking is the class's private wrapper, not the kotlinx function, so every call
      // also passes through logDbServiceCall.
      runBlocking { readFirstConfidenceLevel(secureDao) }
    }catch (e: Exception) {
      LOGE(TAG, e.message.toString())
      // Because a failed read returns an empty list, callers cannot tell a failure apart from a
      // table with no rows.
      listOf()
    }
  }

  override fun readAllSecureFenceDataPointCount(): List<SecureFenceDataPointCount>{

    val secureDao = SecureFenceDataPointCountDao(database.getFenceDataPointCountDao(), daoCrypto)
    return try {
      runBlocking { readFirstFenceDataPointCount(secureDao) }
    } catch (e: Exception) {
      LOGE(TAG, e.message.toString())
      listOf()
    }
  }

  override fun readAllSecureFenceStDev(): List<SecureFenceStDev>{

    val secureDao = SecureFenceStDevDao(database.getFenceStDevDao(), daoCrypto)
    return try {
      runBlocking { FenceStDevFirstLoader(secureDao) }
    } catch (e: Exception) {
      LOGE(TAG, e.message.toString())
      listOf()
    }
  }

  override fun readAllSecureFenceStDevLow(): List<SecureFenceStDevLow>{

    val secureDao = SecureFenceStDevLowDao(database.getFenceStDevLowDao(), daoCrypto)
    return try {
      runBlocking { FenceStDevLowFirstLoader(secureDao) }
    } catch (e: Exception) {
      LOGE(TAG, e.message.toString())
      listOf()
    }
  }

  override fun readAllSecureFenceVScore(): List<SecureFenceVSkor>{

    val secureDao = SecureFenceVScoreDao(database.getFenceVScoreDao(), daoCrypto)
    return try {
      runBlocking { FenceVScoreFirstLoader(secureDao) }
    } catch (e: Exception) {
      LOGE(TAG, e.message.toString())
      listOf()
    }
  }

  override fun readAllSecureRiskCategory(): List<SecureRiskCategory>{

    val secureDao = SecureRiskCategoryDao(database.getRiskCategoryDao(), daoCrypto)
    return try {
      runBlocking { RiskCategoryFirstLoader(secureDao) }
    } catch (e: Exception) {
      LOGE(TAG, e.message.toString())
      listOf()
    }
  }

  override fun readAllSecureScoreClassification(): List<SecureScoreClassification>{

    val secureDao = SecureScoreClassificationDao(database.getScoreClassificationDao(), daoCrypto)
    return try {
      // Unlike the loaders above, which are called as functions, these reader helpers are
      // constructed with the wrapper and then read() is called on them.
      runBlocking { ScoreClassificationFirstReader(secureDao).read() }
    } catch (e: Exception) {
      LOGE(TAG, e.message.toString())
      listOf()
    }
  }

  override fun readAllSecureTrainAppDataPoints(): List<SecureTrainAppDataPoints>{

    val secureDao = SecureTrainAppDataPointsDao(database.getTrainAppDataPointsDao(), daoCrypto)
    return try {
      runBlocking { TrainAppDataFirstReader(secureDao).read() }
    } catch (e: Exception) {
      LOGE(TAG, e.message.toString())
      listOf()
    }
  }

  override fun readAllSecureTrainBLDataPoints(): List<SecureTrainBLDataPoints>{

    val secureDao = SecureTrainBLDataPointsDao(database.getTrainBLDataPointsDao(), daoCrypto)
    return try {
      runBlocking { TrainBLDataFirstReader(secureDao).read() }
    } catch (e: Exception) {
      LOGE(TAG, e.message.toString())
      listOf()
    }
  }

  override fun readAllSecureTrainPhoneModelDataPoints(): List<SecureTrainPhoneModelDataPoints>{

    val secureDao = SecureTrainPhoneModelDao(database.getTrainPhoneModelDao(), daoCrypto)
    return try {
      runBlocking { TrainPhoneModelFirstReader(secureDao).read() }
    } catch (e: Exception) {
      LOGE(TAG, e.message.toString())
      listOf()
    }
  }

  /**
   * The today string goes to the helper unchanged. VScoreImp passes Date().todayDate() here and
   * takes the last element of the result.
   */
  override fun readVSkor(today: String): List<CalculatedVSkor> {

    val secureDao = SecureCalculatedVScoreDao(database.getCalculatedVScoreDao(), daoCrypto)
    return try {
      runBlocking { CalculatedVScoreFirstAction(secureDao, today)() }
    } catch (e: Exception) {
      LOGE(TAG, e.message.toString())
      // On failure the empty list makes VScoreImp's getLastCalculatedVSkorFromDb report SUCCESS
      // with null.
      listOf()
    }
  }

  override fun saveVSkor(vskor: CalculatedVSkor): Boolean {

    val secureDao = SecureCalculatedVScoreDao(database.getCalculatedVScoreDao(), daoCrypto)
    return try {
      // Returns the helper's Boolean as is. The catch turns any exception into false, which
      // VScoreImp only logs.
      runBlocking { SaveCalculatedVSkor(secureDao, vskor) }
    } catch (e: Exception) {
      LOGE(TAG, e.message.toString())
      false
    }
  }

  override fun readPhoneModel(): String {
    val secureDao = SecurePhoneModelDao(database.getPhoneModelDao(), daoCrypto)
    return try {
      runBlocking { PhoneModelFirstOrEmpty(secureDao)() }
    } catch (e: Exception) {
      LOGE(TAG, e.message.toString())
      // A failed read falls back to Constants.EMPTY, so callers see the same value whatever the
      // cause.
      Constants.EMPTY
    }
  }

  override fun savePhoneModel(phone: String) {

    val secureDao = SecurePhoneModelDao(database.getPhoneModelDao(), daoCrypto)
    // Each save stamps the model with the current time as its entryDate.
    val phoneModel = PhoneModel(
      model = phone,
      entryDate = Date()
    )
    try {
      runBlocking { SavePhoneModel(secureDao, phoneModel) }
    } catch (e: Exception) {
      // A failed write is only logged, and the caller gets no signal.
      LOGE(TAG, e.message.toString())
    }
  }

  override fun readApplistData(): List<String> {

    val secureDao = SecureUserAppsDao(database.getUserAppsDao(), daoCrypto)

    return try {
      runBlocking { UserAppsFirstReader(secureDao).read() }
    } catch (e: Exception) {
      LOGE(TAG, e.message.toString())
      listOf()
    }
  }

  override fun saveApplistData(userApps: List<String>) {

    // An empty list skips the database entirely and only logs, so an empty save never touches the
    // stored app list.
    if(userApps.isNotEmpty()) {
      val secureDao = SecureUserAppsDao(database.getUserAppsDao(), daoCrypto)

      try {
        runBlocking { UserAppsSaveAction(secureDao, userApps)() }
      } catch (e: Exception) {
        LOGE(TAG, e.message.toString())
      }
    }else {
      // The interpolation prints the empty list itself, for example "[] is empty...".
      LOGE(TAG, "$userApps is empty...")
    }
  }

  override fun readBLPairedDevicesData(): List<DbBLDevice>{

    val secureDao = SecureBLPairedDevicesDao(database.getBLDevicesDao(), daoCrypto)

    return try {
      runBlocking { ReadPairedDevicesFirst(secureDao)() }
    } catch (e: Exception) {
      LOGE(TAG, e.message.toString())
      listOf()
    }
  }

  override fun saveBLPairedDevicesData(pairedDevices: List<BLDevice>){

    // Unlike saveApplistData, an empty pairedDevices list is not filtered out and still reaches
    // SavePairedDevices.
    val secureDao = SecureBLPairedDevicesDao(database.getBLDevicesDao(), daoCrypto)

    try {
      runBlocking { SavePairedDevices(secureDao, pairedDevices) }
    } catch (e: Exception) {
      LOGE(TAG, e.message.toString())
    }
  }

  /**
   * Starts the action in DbCoroutine's scope through logSafeCall and returns the Deferred at once.
   * The result is available only by awaiting it, and this path has no try/catch.
   */
  internal fun <T: Any?>runAsync(action: suspend () -> T): Deferred<T> =
    DbCoroutine.getScope().async { logSafeCall(action, this@VSkorRepoImp) as T }

  // Blocks the caller until the database action has finished and returns its result.
  private fun <T: Any?> runBlocking(action: suspend () -> T): T =
    kotlinx.coroutines.runBlocking { logDbServiceCall(this@VSkorRepoImp, action) as T }

  companion object {

    @Volatile
    private var INSTANCE: VSkorRepo? = null

    @JvmStatic
    fun getInstance(context: Context): VSkorRepo =
      INSTANCE ?: synchronized(this) {
        // Only the first context passed decides which database is opened. Later calls return the
        // same repository and ignore their context.
        INSTANCE ?: VSkorRepoImp(
          VSkorDB.getDatabase(context, VSkorDbConstants.INSTANCE),
          DaoCryptoImp.getInstance()
        ).also { INSTANCE = it }
      }
  }

}
