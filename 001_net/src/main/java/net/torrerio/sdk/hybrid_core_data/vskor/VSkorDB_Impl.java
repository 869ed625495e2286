/*
 * Sets up the Room database behind VSkorDB. It builds a RoomOpenHelper around a
 * VSkorOpenHelperDelegate, registers fourteen tables with the invalidation tracker, and hands out
 * one DAO implementation per table. Each DAO getter creates its implementation on first use and
 * caches it in a volatile field, so all threads share one instance per database. clearAllTables
 * empties the same fourteen tables in one transaction, then checkpoints the write-ahead log and
 * vacuums. The static helpers let code outside the class reach an instance's callback list, its
 * database field and its tracker setup.
 */
package net.torrerio.sdk.hybrid_core_data.vskor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.torrerio.sdk.hybrid_core_data.vskor.daos.bleDevices.BLDevicesDao;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.bleDevices.BLDevicesDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.calculatedVScore.CalculatedVScoreDao;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.calculatedVScore.CalculatedVScoreDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.confidenceLevel.ConfidenceLevelDao;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.confidenceLevel.ConfidenceLevelDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceDataPointCount.FenceDataPointCountDao;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceDataPointCount.FenceDataPointCountDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceStDev.FenceStDevDao;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceStDev.FenceStDevDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceStDevLow.FenceStDevLowDao;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceStDevLow.FenceStDevLowDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceVScore.FenceVScoreDao;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceVScore.FenceVScoreDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.phoneModel.PhoneModelDao;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.phoneModel.PhoneModelDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.riskCategory.RiskCategoryDao;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.riskCategory.RiskCategoryDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.score.ScoreClassificationDao;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.score.ScoreClassificationDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.trainAppData.TrainAppDataPointsDao;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.trainAppData.TrainAppDataPointsDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.trainBLData.TrainBLDataPointsDao;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.trainBLData.TrainBLDataPointsDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.trainPhoneModel.TrainPhoneModelDao;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.trainPhoneModel.TrainPhoneModelDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.userApps.UserAppsDao;
import net.torrerio.sdk.hybrid_core_data.vskor.daos.userApps.UserAppsDao_Impl;

import jalleTix.VSkorOpenHelperDelegate;

/**
 * Implements the abstract DAO getters of VSkorDB; the fields below start null and are set only
 * inside those getters, under the instance lock.
 */
public final class VSkorDB_Impl extends VSkorDB {
   /**
    * Cached DAO instances, one per getter, declared volatile so that a thread reading a non-null
    * reference outside the lock also sees the fully constructed object.
    */
   public volatile BLDevicesDao_Impl bleDevicesDao;
   public volatile CalculatedVScoreDao_Impl calculatedVScoreDao;
   public volatile ConfidenceLevelDao_Impl confidenceLevelDao;
   public volatile FenceDataPointCountDao_Impl fenceDataPointCountDao;
   public volatile FenceStDevDao_Impl fenceStDevDao;
   public volatile FenceStDevLowDao_Impl fenceStDevLowDao;
   public volatile FenceVScoreDao_Impl fenceVScoreDao;
   public volatile PhoneModelDao_Impl phoneModelDao;
   public volatile RiskCategoryDao_Impl riskCategoryDao;
   public volatile ScoreClassificationDao_Impl scoreClassificationDao;
   public volatile TrainAppDataPointsDao_Impl trainAppDataPointsDao;
   public volatile TrainBLDataPointsDao_Impl trainBLDataPointsDao;
   public volatile TrainPhoneModelDao_Impl trainPhoneModelDao;
   public volatile UserAppsDao_Impl userAppsDao;

   public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
      // The two strings are the schema identity hash and legacy hash that RoomOpenHelper compares
      // with the hash stored in the database file when it opens, to detect a schema mismatch.
      RoomOpenHelper _openCallback = new RoomOpenHelper(config, new VSkorOpenHelperDelegate(this), "8eff1b1917335a9ae503d42220a1eac4", "1d1bccb9f2fcba3fea0f58d185b45fb3");
      // The file name comes from config.name, and the factory carried in config decides which
      // SQLite implementation actually opens it.
      SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
      SupportSQLiteOpenHelper openHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
      return openHelper;
   }

   public final InvalidationTracker createInvalidationTracker() {
      Map shadowTablesMap = new HashMap(0);
      Map viewTables = new HashMap(0);
      // Both maps are empty, so no shadow tables or views are tracked; the array lists the
      // fourteen tables whose writes notify observers, the same fourteen that clearAllTables
      // deletes from.
      InvalidationTracker tracker = new InvalidationTracker(this, shadowTablesMap, viewTables, new String[]{"calculated_vscore", "phone_model", "user_apps", "bluetooth_paired_data", "confidence_level_method_config", "fence_datapoint_count", "fence_stdev", "fence_stdev_low", "fence_vscore", "risk_class", "score_classification", "train_data_app_data_points", "train_data_bluetooth_data_points", "train_data_phone_model"});
      return tracker;
   }

   public void clearAllTables() {
      // Room throws here when the call is on the main thread, unless the builder allowed
      // main-thread queries, because the deletes and VACUUM below can block.
      this.assertNotMainThread();
      SupportSQLiteDatabase _db = this.getOpenHelper().getWritableDatabase();

      try {
         // Uses the database's own beginTransaction rather than _db's so Room's tracking stays in
         // step; if any DELETE throws, setTransactionSuccessful is skipped and endTransaction
         // rolls all fourteen deletes back.
         this.beginTransaction();
         _db.execSQL("DELETE FROM `calculated_vscore`");
         _db.execSQL("DELETE FROM `phone_model`");
         _db.execSQL("DELETE FROM `user_apps`");
         _db.execSQL("DELETE FROM `bluetooth_paired_data`");
         _db.execSQL("DELETE FROM `confidence_level_method_config`");
         _db.execSQL("DELETE FROM `fence_datapoint_count`");
         _db.execSQL("DELETE FROM `fence_stdev`");
         _db.execSQL("DELETE FROM `fence_stdev_low`");
         _db.execSQL("DELETE FROM `fence_vscore`");
         _db.execSQL("DELETE FROM `risk_class`");
         _db.execSQL("DELETE FROM `score_classification`");
         _db.execSQL("DELETE FROM `train_data_app_data_points`");
         _db.execSQL("DELETE FROM `train_data_bluetooth_data_points`");
         _db.execSQL("DELETE FROM `train_data_phone_model`");
         this.setTransactionSuccessful();
      } finally {
         this.endTransaction();
         // Flush the WAL and reclaim space once no transaction is open
         _db.query("PRAGMA wal_checkpoint(FULL)").close();
         // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller still holds
         // an outer transaction; being in finally, the checkpoint runs even after a failed delete.
         if (!_db.inTransaction()) {
            _db.execSQL("VACUUM");
         }

      }

   }

   /**
    * Maps each DAO interface to the converter classes its implementation reports, fourteen entries
    * with one per DAO, so Room can check that every required type converter was supplied to the
    * builder.
    */
   public final Map getRequiredTypeConverters() {
      Map _typeConvertersMap = new HashMap();
      List converters = CalculatedVScoreDao_Impl.getRequiredConverters();
      _typeConvertersMap.put(CalculatedVScoreDao.class, converters);
      converters = ConfidenceLevelDao_Impl.getRequiredConverters();
      _typeConvertersMap.put(ConfidenceLevelDao.class, converters);
      converters = BLDevicesDao_Impl.getRequiredConverters();
      _typeConvertersMap.put(BLDevicesDao.class, converters);
      converters = FenceDataPointCountDao_Impl.getRequiredConverters();
      _typeConvertersMap.put(FenceDataPointCountDao.class, converters);
      converters = FenceStDevDao_Impl.getRequiredConverters();
      _typeConvertersMap.put(FenceStDevDao.class, converters);
      converters = FenceStDevLowDao_Impl.getRequiredConverters();
      _typeConvertersMap.put(FenceStDevLowDao.class, converters);
      converters = FenceVScoreDao_Impl.getRequiredConverters();
      _typeConvertersMap.put(FenceVScoreDao.class, converters);
      converters = RiskCategoryDao_Impl.getRequiredConverters();
      _typeConvertersMap.put(RiskCategoryDao.class, converters);
      converters = ScoreClassificationDao_Impl.getRequiredConverters();
      _typeConvertersMap.put(ScoreClassificationDao.class, converters);
      converters = TrainAppDataPointsDao_Impl.getRequiredConverters();
      _typeConvertersMap.put(TrainAppDataPointsDao.class, converters);
      converters = TrainBLDataPointsDao_Impl.getRequiredConverters();
      _typeConvertersMap.put(TrainBLDataPointsDao.class, converters);
      converters = TrainPhoneModelDao_Impl.getRequiredConverters();
      _typeConvertersMap.put(TrainPhoneModelDao.class, converters);
      converters = PhoneModelDao_Impl.getRequiredConverters();
      _typeConvertersMap.put(PhoneModelDao.class, converters);
      converters = UserAppsDao_Impl.getRequiredConverters();
      _typeConvertersMap.put(UserAppsDao.class, converters);
      return _typeConvertersMap;
   }

   public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
      // A new empty set on each call: no auto-migration spec classes are required.
      Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
      return _autoMigrationSpecsSet;
   }

   public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
      // Always empty, whatever specs are passed in, so Room gets no automatic migrations from this
      // class.
      List<Migration> migrations = new ArrayList<>();
      return migrations;
   }

   // Each DAO is created lazily once, guarded by double-checked locking
   @Override
   public CalculatedVScoreDao getCalculatedVScoreDao() {
      // Lock-free fast path once the DAO exists, which covers every call after the first.
      if (this.calculatedVScoreDao != null) {
         return this.calculatedVScoreDao;
      }
      // Locks on the database instance itself, the same monitor every DAO getter here uses, so
      // first-time creation of different DAOs is serialised.
      synchronized (this) {
         // Rechecked under the lock: if two threads both saw null, the second one in finds the
         // first's instance and returns it rather than building another.
         if (this.calculatedVScoreDao == null) {
            this.calculatedVScoreDao = new CalculatedVScoreDao_Impl(this);
         }
         return this.calculatedVScoreDao;
      }
   }

   /**
    * Same lazy pattern as above; each DAO is built with this database as its owner and then reused
    * for the database's lifetime.
    */
   @Override
   public ConfidenceLevelDao getConfidenceLevelDao() {
      if (this.confidenceLevelDao != null) {
         return this.confidenceLevelDao;
      }
      synchronized (this) {
         if (this.confidenceLevelDao == null) {
            this.confidenceLevelDao = new ConfidenceLevelDao_Impl(this);
         }
         return this.confidenceLevelDao;
      }
   }

   /**
    * The field is named bleDevicesDao while the getter and type use BLDevices; both refer to the
    * same cached instance.
    */
   @Override
   public BLDevicesDao getBLDevicesDao() {
      if (this.bleDevicesDao != null) {
         return this.bleDevicesDao;
      }
      synchronized (this) {
         if (this.bleDevicesDao == null) {
            this.bleDevicesDao = new BLDevicesDao_Impl(this);
         }
         return this.bleDevicesDao;
      }
   }

   @Override
   public FenceDataPointCountDao getFenceDataPointCountDao() {
      if (this.fenceDataPointCountDao != null) {
         return this.fenceDataPointCountDao;
      }
      synchronized (this) {
         if (this.fenceDataPointCountDao == null) {
            this.fenceDataPointCountDao = new FenceDataPointCountDao_Impl(this);
         }
         return this.fenceDataPointCountDao;
      }
   }

   @Override
   public FenceStDevDao getFenceStDevDao() {
      if (this.fenceStDevDao != null) {
         return this.fenceStDevDao;
      }
      synchronized (this) {
         if (this.fenceStDevDao == null) {
            this.fenceStDevDao = new FenceStDevDao_Impl(this);
         }
         return this.fenceStDevDao;
      }
   }

   @Override
   public FenceStDevLowDao getFenceStDevLowDao() {
      if (this.fenceStDevLowDao != null) {
         return this.fenceStDevLowDao;
      }
      synchronized (this) {
         if (this.fenceStDevLowDao == null) {
            this.fenceStDevLowDao = new FenceStDevLowDao_Impl(this);
         }
         return this.fenceStDevLowDao;
      }
   }

   @Override
   public FenceVScoreDao getFenceVScoreDao() {
      if (this.fenceVScoreDao != null) {
         return this.fenceVScoreDao;
      }
      synchronized (this) {
         if (this.fenceVScoreDao == null) {
            this.fenceVScoreDao = new FenceVScoreDao_Impl(this);
         }
         return this.fenceVScoreDao;
      }
   }

   @Override
   public RiskCategoryDao getRiskCategoryDao() {
      if (this.riskCategoryDao != null) {
         return this.riskCategoryDao;
      }
      synchronized (this) {
         if (this.riskCategoryDao == null) {
            this.riskCategoryDao = new RiskCategoryDao_Impl(this);
         }
         return this.riskCategoryDao;
      }
   }

   @Override
   public ScoreClassificationDao getScoreClassificationDao() {
      if (this.scoreClassificationDao != null) {
         return this.scoreClassificationDao;
      }
      synchronized (this) {
         if (this.scoreClassificationDao == null) {
            this.scoreClassificationDao = new ScoreClassificationDao_Impl(this);
         }
         return this.scoreClassificationDao;
      }
   }

   @Override
   public TrainAppDataPointsDao getTrainAppDataPointsDao() {
      if (this.trainAppDataPointsDao != null) {
         return this.trainAppDataPointsDao;
      }
      synchronized (this) {
         if (this.trainAppDataPointsDao == null) {
            this.trainAppDataPointsDao = new TrainAppDataPointsDao_Impl(this);
         }
         return this.trainAppDataPointsDao;
      }
   }

   @Override
   public TrainBLDataPointsDao getTrainBLDataPointsDao() {
      if (this.trainBLDataPointsDao != null) {
         return this.trainBLDataPointsDao;
      }
      synchronized (this) {
         if (this.trainBLDataPointsDao == null) {
            this.trainBLDataPointsDao = new TrainBLDataPointsDao_Impl(this);
         }
         return this.trainBLDataPointsDao;
      }
   }

   @Override
   public TrainPhoneModelDao getTrainPhoneModelDao() {
      if (this.trainPhoneModelDao != null) {
         return this.trainPhoneModelDao;
      }
      synchronized (this) {
         if (this.trainPhoneModelDao == null) {
            this.trainPhoneModelDao = new TrainPhoneModelDao_Impl(this);
         }
         return this.trainPhoneModelDao;
      }
   }

   @Override
   public PhoneModelDao getPhoneModelDao() {
      if (this.phoneModelDao != null) {
         return this.phoneModelDao;
      }
      synchronized (this) {
         if (this.phoneModelDao == null) {
            this.phoneModelDao = new PhoneModelDao_Impl(this);
         }
         return this.phoneModelDao;
      }
   }

   /**
    * Last of the fourteen getters; each getter touches only its own field, so creating one DAO
    * never creates another.
    */
   @Override
   public UserAppsDao getUserAppsDao() {
      if (this.userAppsDao != null) {
         return this.userAppsDao;
      }
      synchronized (this) {
         if (this.userAppsDao == null) {
            this.userAppsDao = new UserAppsDao_Impl(this);
         }
         return this.userAppsDao;
      }
   }

   // Accessors used by the open-helper delegate to reach protected RoomDatabase state
   public static List getCallbacksForOpen(VSkorDB_Impl impl) {
      // getCallbacksForOpen, getCallbacksForDrop and getCallbacksForCreate all return the mCallbacks field itself.
      // Changes made through the returned list change the database's callbacks.
      return impl.mCallbacks;
   }

   /**
    * Hands the opened connection to Room's internal tracker setup, so the tracker can prepare its
    * state on that connection.
    */
   public static void initInvalidationTracker(VSkorDB_Impl impl, SupportSQLiteDatabase db) {
      impl.internalInitInvalidationTracker(db);
   }

   public static void setDatabase(VSkorDB_Impl impl, SupportSQLiteDatabase database) {
      // Replaces the protected database reference of the given instance; nothing here checks the
      // argument.
      impl.mDatabase = database;
   }

   public static List getCallbacksForDrop(VSkorDB_Impl impl) {
      return impl.mCallbacks;
   }

   /**
    * Like the open and drop accessors, this returns the list itself, not a copy.
    */
   public static List getCallbacksForCreate(VSkorDB_Impl impl) {
      return impl.mCallbacks;
   }
}
