/*
 * Holds the vskor database's fixed names and queries: the file name, a bundled asset path and the
 * version at the top level, plus one nested holder per table with its table name and raw SQL
 * strings. The top-level class implements DbConstants, so code that takes that interface reads the
 * database and asset names through getters, while the nested holders expose only static final
 * strings. Every class has a private constructor and a single INSTANCE created in its static
 * initialiser, so it can be used as an object but never built elsewhere.
 */
package net.torrerio.sdk.hybrid_core_data.vskor;

import net.torrerio.sdk.hybrid_core_data.base.DbConstants;

public final class VSkorDbConstants implements DbConstants {
   /**
    * Compile-time constant, so Java inlines it into the classes that use it; a change only takes
    * effect in those classes once they are recompiled.
    */
   public static final int DATABASE_VERSION = 1;
   /**
    * Also inlined at compile time; 0.0 serves as the default for double values.
    */
   public static final double doubleDefault = 0.0;
   public static final VSkorDbConstants INSTANCE;

   @Override
   public String getDATABASE_NAME() {
      // Name of the live database file, which is not the same as the asset file's name below.
      return "vskor.db";
   }

   @Override
   public String getASSET_PATH() {
      // Path relative to the app's assets root, inside a databases folder.
      return "databases/vskor_room_secure.db";
   }

   private VSkorDbConstants() {
   }

   static {
      INSTANCE = new VSkorDbConstants();
   }

   /**
    * Covers two tables, paired and scanned; only bluetooth_paired_data appears in the table list
    * of VSkorDB_Impl, so bluetooth_scanned_data is neither tracked nor cleared there.
    */
   public static final class BluetoothData {
      public static final String TABLE_NAME_PAIRED = "bluetooth_paired_data";
      public static final String READ_ALL_PAIRED = "SELECT * FROM bluetooth_paired_data";
      public static final String TABLE_NAME_SCANNED = "bluetooth_scanned_data";
      public static final String READ_ALL_SCANNED = "SELECT * FROM bluetooth_scanned_data";
      public static final BluetoothData INSTANCE;

      private BluetoothData() {
      }

      static {
         INSTANCE = new BluetoothData();
      }
   }

   public static final class TrainPhoneModel {
      public static final String TABLE_NAME = "train_data_phone_model";
      public static final String READ_ALL = "SELECT * FROM train_data_phone_model";
      /**
       * :id is a named bind parameter; the query returns the rows whose id equals the bound value,
       * or none if nothing matches.
       */
      public static final String READ_BY_ID = "SELECT * FROM train_data_phone_model WHERE id = :id";
      public static final TrainPhoneModel INSTANCE;

      private TrainPhoneModel() {
      }

      static {
         INSTANCE = new TrainPhoneModel();
      }
   }

   public static final class TrainAppDataPoints {
      public static final String TABLE_NAME = "train_data_app_data_points";
      public static final String READ_ALL = "SELECT * FROM train_data_app_data_points";
      public static final TrainAppDataPoints INSTANCE;

      private TrainAppDataPoints() {
      }

      static {
         INSTANCE = new TrainAppDataPoints();
      }
   }

   public static final class TrainBlueToothDataPoints {
      public static final String TABLE_NAME = "train_data_bluetooth_data_points";
      public static final String READ_ALL = "SELECT * FROM train_data_bluetooth_data_points";
      public static final TrainBlueToothDataPoints INSTANCE;

      private TrainBlueToothDataPoints() {
      }

      static {
         INSTANCE = new TrainBlueToothDataPoints();
      }
   }

   public static final class ConfidenceLevel {
      public static final String TABLE_NAME = "confidence_level_method_config";
      public static final String READ_ALL = "SELECT * FROM confidence_level_method_config";
      /**
       * The same :id bind parameter as in TrainPhoneModel, applied to the confidence-level table.
       */
      public static final String READ_BY_ID = "SELECT * FROM confidence_level_method_config WHERE id = :id";
      public static final ConfidenceLevel INSTANCE;

      private ConfidenceLevel() {
      }

      static {
         INSTANCE = new ConfidenceLevel();
      }
   }

   public static final class ScoreClassification {
      public static final String TABLE_NAME = "score_classification";
      public static final String READ_ALL = "SELECT * FROM score_classification";
      public static final ScoreClassification INSTANCE;

      private ScoreClassification() {
      }

      static {
         INSTANCE = new ScoreClassification();
      }
   }

   public static final class RiskClass {
      public static final String TABLE_NAME = "risk_class";
      public static final String READ_ALL = "SELECT * FROM risk_class";
      public static final RiskClass INSTANCE;

      private RiskClass() {
      }

      static {
         INSTANCE = new RiskClass();
      }
   }

   public static final class PhoneModel {
      public static final String TABLE_NAME = "phone_model";
      public static final String READ_ALL = "SELECT * FROM phone_model";
      public static final PhoneModel INSTANCE;

      private PhoneModel() {
      }

      static {
         INSTANCE = new PhoneModel();
      }
   }

   public static final class FenceVScore {
      public static final String TABLE_NAME = "fence_vscore";
      public static final String READ_ALL = "SELECT * FROM fence_vscore";
      public static final FenceVScore INSTANCE;

      private FenceVScore() {
      }

      static {
         INSTANCE = new FenceVScore();
      }
   }

   public static final class FenceStDevLow {
      public static final String TABLE_NAME = "fence_stdev_low";
      public static final String READ_ALL = "SELECT * FROM fence_stdev_low";
      public static final FenceStDevLow INSTANCE;

      private FenceStDevLow() {
      }

      static {
         INSTANCE = new FenceStDevLow();
      }
   }

   public static final class FenceStDev {
      public static final String TABLE_NAME = "fence_stdev";
      public static final String READ_ALL = "SELECT * FROM fence_stdev";
      public static final FenceStDev INSTANCE;

      private FenceStDev() {
      }

      static {
         INSTANCE = new FenceStDev();
      }
   }

   public static final class FenceDatapointCount {
      public static final String TABLE_NAME = "fence_datapoint_count";
      public static final String READ_ALL = "SELECT * FROM fence_datapoint_count";
      public static final FenceDatapointCount INSTANCE;

      private FenceDatapointCount() {
      }

      static {
         INSTANCE = new FenceDatapointCount();
      }
   }

   public static final class UserApps {
      public static final String TABLE_NAME = "user_apps";
      public static final String READ_ALL = "SELECT * FROM user_apps";
      public static final UserApps INSTANCE;

      private UserApps() {
      }

      static {
         INSTANCE = new UserApps();
      }
   }

   /**
    * Holder for calculated_vscore, the only table here that has a date filter.
    */
   public static final class VScoreDb {
      public static final String TABLE_NAME = "calculated_vscore";
      public static final String READ_ALL = "SELECT * FROM calculated_vscore";
      /**
       * Matches logDate by exact equality, so :today must use the same string form as the stored
       * rows; a value in any other format matches no rows.
       */
      public static final String READ_BY_TODAY_DATE = "SELECT * FROM calculated_vscore WHERE logDate = :today";
      public static final VScoreDb INSTANCE;

      private VScoreDb() {
      }

      static {
         INSTANCE = new VScoreDb();
      }
   }
}
