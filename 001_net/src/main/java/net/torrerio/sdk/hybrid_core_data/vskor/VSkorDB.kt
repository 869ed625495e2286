/*
 * Defines the Room database, which exposes one DAO getter per stored table and hands out a single
 * shared instance. The first getDatabase call builds it from the database name and the prepackaged
 * asset path in the DbConstants argument. Later calls return that same instance and ignore their
 * arguments, including a different DbConstants.
 */
package net.torrerio.sdk.hybrid_core_data.vskor

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import net.torrerio.sdk.hybrid_core_data.base.DbConstants
import net.torrerio.sdk.hybrid_core_data.vskor.daos.bleDevices.BLDevicesDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.calculatedVScore.CalculatedVScoreDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.confidenceLevel.ConfidenceLevelDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceDataPointCount.FenceDataPointCountDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceStDev.FenceStDevDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceStDevLow.FenceStDevLowDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceVScore.FenceVScoreDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.phoneModel.PhoneModelDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.riskCategory.RiskCategoryDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.score.ScoreClassificationDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.trainAppData.TrainAppDataPointsDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.trainBLData.TrainBLDataPointsDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.trainPhoneModel.TrainPhoneModelDao
import net.torrerio.sdk.hybrid_core_data.vskor.daos.userApps.UserAppsDao

/**
 * Room supplies the implementations of these abstract DAO getters. The repository layer wraps each
 * returned DAO before using it.
 */
abstract class VSkorDB : RoomDatabase() {

  abstract fun getCalculatedVScoreDao(): CalculatedVScoreDao
  abstract fun getConfidenceLevelDao(): ConfidenceLevelDao
  abstract fun getBLDevicesDao(): BLDevicesDao
  abstract fun getFenceDataPointCountDao(): FenceDataPointCountDao
  abstract fun getFenceStDevDao(): FenceStDevDao
  abstract fun getFenceStDevLowDao(): FenceStDevLowDao
  abstract fun getFenceVScoreDao(): FenceVScoreDao
  abstract fun getRiskCategoryDao(): RiskCategoryDao
  abstract fun getScoreClassificationDao(): ScoreClassificationDao
  abstract fun getTrainAppDataPointsDao(): TrainAppDataPointsDao
  abstract fun getTrainBLDataPointsDao(): TrainBLDataPointsDao
  abstract fun getTrainPhoneModelDao(): TrainPhoneModelDao
  abstract fun getPhoneModelDao(): PhoneModelDao
  abstract fun getUserAppsDao(): UserAppsDao



  companion object {

    @Volatile
    private var INSTANCE: VSkorDB? = null

    @JvmStatic
    fun getDatabase(context: Context, constants: DbConstants): VSkorDB {

      // The volatile read skips the lock once the database exists. The second check inside the
      // lock stops two threads that both saw null from building two databases.
      return INSTANCE ?: synchronized(this) {
        INSTANCE ?: run {
          val databaseNameInput = constants.getDATABASE_NAME()
          // Using the application context keeps the long-lived singleton from holding a
          // short-lived context such as an Activity.
          val instance = Room.databaseBuilder(context.applicationContext, VSkorDB::class.java, databaseNameInput)
            .createFromAsset(constants.getASSET_PATH())
            .build()
          INSTANCE = instance
          instance
        }
      }
    }
  }
}
