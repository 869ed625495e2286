/*
 * Defines the Room open-helper delegate for the VSkor database, which Room's RoomOpenHelper drives
 * through the database lifecycle. On a fresh file it runs createAllTables and then onCreate; on a
 * destructive reset it runs dropAllTables before recreating; around migrations it runs
 * onPreMigrate, onValidateSchema and onPostMigrate; on every open it runs onOpen. createAllTables
 * writes fourteen tables and stamps an identity hash, and onValidateSchema rebuilds the same
 * fourteen layouts in memory so that each can be compared against the live file. Every lifecycle
 * hook forwards to callback lists that it obtains from the VSkorDB_Impl instance held in dbImpl,
 * which is the one piece of state the class keeps.
 */
package jalleTix;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import net.torrerio.sdk.hybrid_core_data.vskor.VSkorDB_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.VSkorDbConstants;

/**
 * Each SQL string in createAllTables has a matching TableInfo block in onValidateSchema, so a
 * column added, renamed or retyped in one place must be changed identically in the other, or
 * validation fails on the next migration.
 */
public final class VSkorOpenHelperDelegate extends RoomOpenHelper.Delegate {
    /**
     * The database instance whose callback lists and open-database slot the lifecycle hooks read
     * and fill; it is set once in the constructor and never replaced.
     */
    public final VSkorDB_Impl dbImpl;
    public VSkorOpenHelperDelegate(VSkorDB_Impl dbImpl){
        // Hands the schema version to the base Delegate so Room can compare it with the version
        // stored in the file; if the schema changes, this constant must change with it for a
        // migration to be triggered.
        super(VSkorDbConstants.DATABASE_VERSION);
        this.dbImpl=dbImpl;
    }
    /**
     * Runs against a fresh or just-wiped file, and each statement uses IF NOT EXISTS, so running
     * it over tables that already exist leaves them and their rows untouched rather than failing.
     */
    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // This is the only table that takes its id from AUTOINCREMENT, so inserts may leave id
        // unset; the column is still NOT NULL because SQLite assigns the value.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `calculated_vscore` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL"+
                        ", `score` TEXT NOT NULL, `confidenceLevel` TEXT NOT NULL, `riskCategory` TEXT NOT NULL, `logDate`"+
                        " TEXT NOT NULL)"
        );
        // Like calculated_vscore, ids here are assigned by AUTOINCREMENT, while entry_date is
        // INTEGER, unlike the TEXT logDate above.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `phone_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phoneModel`"+
                        " TEXT NOT NULL, `entry_date` INTEGER NOT NULL)"
        );
        // Keyed by packageName, so inserting the same package twice collides on the primary key
        // unless the insert uses a conflict strategy; deleted_date is NOT NULL, so a row still
        // present needs some placeholder value in it.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `user_apps` (`packageName` TEXT NOT NULL, `entry_date` INTEGER NOT"+
                        " NULL, `deleted_date` INTEGER NOT NULL, PRIMARY KEY(`packageName`))"
        );
        // Keyed by macAddress, so each device address has at most one row; rssi, major and minor
        // are stored as TEXT even though they read like numbers.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `bluetooth_paired_data` (`macAddress` TEXT NOT NULL, `name` TEXT NOT"+
                        " NULL, `type` TEXT NOT NULL, `minor` TEXT NOT NULL, `major` TEXT NOT NULL, `rssi` TEXT NOT"+
                        " NULL, PRIMARY KEY(`macAddress`))"
        );
        // From here on, ids are plain INTEGER PRIMARY KEY without AUTOINCREMENT, so rows inserted
        // with an explicit id keep it, and inserting an existing id collides.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `confidence_level_method_config` (`id` INTEGER NOT NULL, `min_data_point_count`"+
                        " TEXT NOT NULL, `max_data_point_count` TEXT NOT NULL, `type` TEXT NOT NULL, `add_value` TEXT"+
                        " NOT NULL, PRIMARY KEY(`id`))"
        );
        // Every bound column in this and the later fence tables is TEXT, so any comparison done in
        // SQL is string ordering, for example '10' sorts before '9'; numeric handling has to
        // convert the values first.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `fence_datapoint_count` (`id` INTEGER NOT NULL, `min_confidence_level_fence`"+
                        " TEXT NOT NULL, `max_confidence_level_fence` TEXT NOT NULL, `min_value` TEXT NOT NULL, `max_value`"+
                        " TEXT NOT NULL, PRIMARY KEY(`id`))"
        );
        // fence_stdev and fence_stdev_low, created next, have the same seven columns, yet they
        // remain separate tables with separately checked layouts.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `fence_stdev` (`id` INTEGER NOT NULL, `min_confidence_level_fence` TEXT"+
                        " NOT NULL, `max_confidence_level_fence` TEXT NOT NULL, `min_data_point_count` TEXT NOT NULL,"+
                        " `max_data_point_count` TEXT NOT NULL, `min_value` TEXT NOT NULL, `max_value` TEXT NOT NULL,"+
                        " PRIMARY KEY(`id`))"
        );
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `fence_stdev_low` (`id` INTEGER NOT NULL, `min_confidence_level_fence`"+
                        " TEXT NOT NULL, `max_confidence_level_fence` TEXT NOT NULL, `min_data_point_count` TEXT NOT"+
                        " NULL, `max_data_point_count` TEXT NOT NULL, `min_value` TEXT NOT NULL, `max_value` TEXT NOT"+
                        " NULL, PRIMARY KEY(`id`))"
        );
        // Unlike the other fence tables, this one is bounded by min_score_fence and
        // max_score_fence rather than by confidence-level fences.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `fence_vscore` (`id` INTEGER NOT NULL, `min_score_fence` TEXT NOT"+
                        " NULL, `max_score_fence` TEXT NOT NULL, `min_value` TEXT NOT NULL, `max_value` TEXT NOT"+
                        " NULL, PRIMARY KEY(`id`))"
        );
        // The table name and one of its columns are both risk_class; the backticks keep the column
        // reference unambiguous.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `risk_class` (`id` INTEGER NOT NULL, `min_confidence_level_fence` TEXT"+
                        " NOT NULL, `max_confidence_level_fence` TEXT NOT NULL, `min_vscore_fence` TEXT NOT NULL,"+
                        " `max_vscore_fence` TEXT NOT NULL, `risk_class` TEXT NOT NULL, PRIMARY KEY(`id`))"
        );
        // range_min and range_max are TEXT like the fence bounds, so the same string-ordering
        // caveat applies to them.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `score_classification` (`id` INTEGER NOT NULL, `range_min` TEXT NOT"+
                        " NULL, `range_max` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))"
        );
        // This table and the next two share the avg_unscaled_score and stdev_unscaled_score pair
        // and differ only in their key column, which is uid_name here.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `train_data_app_data_points` (`id` INTEGER NOT NULL, `uid_name` TEXT"+
                        " NOT NULL, `avg_unscaled_score` TEXT NOT NULL, `stdev_unscaled_score` TEXT NOT NULL, PRIMARY"+
                        " KEY(`id`))"
        );
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `train_data_bluetooth_data_points` (`id` INTEGER NOT NULL, `bluetooth_name`"+
                        " TEXT NOT NULL, `avg_unscaled_score` TEXT NOT NULL, `stdev_unscaled_score` TEXT NOT NULL,"+
                        " PRIMARY KEY(`id`))"
        );
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS `train_data_phone_model` (`id` INTEGER NOT NULL, `internal_model_name`"+
                        " TEXT NOT NULL, `avg_unscaled_score` TEXT NOT NULL, `stdev_unscaled_score` TEXT NOT NULL,"+
                        " PRIMARY KEY(`id`))"
        );
        // Room keeps its own bookkeeping table here, outside the entity tables; dropAllTables does
        // not remove it, so the stored hash survives a destructive reset and is overwritten on
        // recreate.
        db.execSQL(
                "CREATE TABLE IF NOT EXISTS room_master_table"+
                        " (id INTEGER PRIMARY KEY,identity_hash TEXT)"
        );
        // INSERT OR REPLACE on the fixed id keeps exactly one row, so recreating the tables
        // refreshes the hash instead of adding a second row. The literal must change together with
        // the schema, or Room's hash check on open will not line up with the tables.
        db.execSQL(
                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8eff1b1917335a9ae503d42220a1eac4')"
        );
    }
    /**
     * Room calls this on a destructive reset before calling createAllTables again, so every table
     * created above has to be listed here, or a leftover table with an old layout would survive
     * the IF NOT EXISTS create and then fail validation.
     */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS lets the drops succeed on a partly built file where some tables were never
        // created.
        db.execSQL("DROP TABLE IF EXISTS `calculated_vscore`");
        db.execSQL("DROP TABLE IF EXISTS `phone_model`");
        db.execSQL("DROP TABLE IF EXISTS `user_apps`");
        db.execSQL("DROP TABLE IF EXISTS `bluetooth_paired_data`");
        db.execSQL("DROP TABLE IF EXISTS `confidence_level_method_config`");
        db.execSQL("DROP TABLE IF EXISTS `fence_datapoint_count`");
        db.execSQL("DROP TABLE IF EXISTS `fence_stdev`");
        db.execSQL("DROP TABLE IF EXISTS `fence_stdev_low`");
        db.execSQL("DROP TABLE IF EXISTS `fence_vscore`");
        db.execSQL("DROP TABLE IF EXISTS `risk_class`");
        db.execSQL("DROP TABLE IF EXISTS `score_classification`");
        db.execSQL("DROP TABLE IF EXISTS `train_data_app_data_points`");
        db.execSQL("DROP TABLE IF EXISTS `train_data_bluetooth_data_points`");
        db.execSQL("DROP TABLE IF EXISTS `train_data_phone_model`");
        // Callbacks are told of the destructive migration only after all fourteen drops, so they
        // see an empty schema rather than a partial one.
        List<? extends RoomDatabase.Callback> callbacks = VSkorDB_Impl.getCallbacksForDrop(this.dbImpl);
        // A null list means no callbacks are registered, and the loop is skipped.
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onDestructiveMigration(db);
            }
        }
    }
    /**
     * Runs only after createAllTables on a new file, so callbacks can assume that every table
     * exists but is still empty.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        // Same null guard as in dropAllTables: nothing happens when no callbacks are registered.
        List<? extends RoomDatabase.Callback> callbacks = VSkorDB_Impl.getCallbacksForCreate(this.dbImpl);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onCreate(db);
            }
        }
    }
    /**
     * Runs on every open, after creation or migration, so it is the one hook that sees the
     * database in all cases.
     */
    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // The open database is attached to dbImpl first, so anything the callbacks below do
        // through dbImpl finds it already in place.
        VSkorDB_Impl.setDatabase(this.dbImpl, db);
        // The invalidation tracker is set up on this same handle before user callbacks run, so
        // writes made inside onOpen callbacks are visible to it.
        VSkorDB_Impl.initInvalidationTracker(this.dbImpl, db);
        // User callbacks run last, after the database and tracker are wired, and in the order of
        // the list that dbImpl returns.
        List<? extends RoomDatabase.Callback> callbacks = VSkorDB_Impl.getCallbacksForOpen(this.dbImpl);
        if (callbacks != null) {
            for (RoomDatabase.Callback callback : callbacks) {
                callback.onOpen(db);
            }
        }
    }
    /**
     * Room calls this before running migrations; the library helper drops Room's full-text-search
     * sync triggers, and since none of the tables created here are FTS tables, it typically finds
     * none to drop.
     */
    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
    }
    /**
     * Intentionally empty: no FTS tables exist, so there are no sync triggers to recreate after a
     * migration.
     */
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase db) {
    }
    /**
     * Checks the tables one at a time, in the same order as createAllTables, and returns at the
     * first mismatch, so a failure message names only the first broken table even when several are
     * off. A result of true means all fourteen matched.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The capacity matches the number of columns put into the map. In each TableInfo.Column,
        // the arguments are the name, the declared type, the not-null flag, the primary-key
        // position, the default value and the creation flag.
        HashMap _columnsCalculatedVScore = new HashMap<>(5);
        // A primary-key position of 1 marks id as the first and only key column, and 0 on the
        // other columns marks them as outside the key; for example, if the file declared id
        // without PRIMARY KEY, its position would read as 0 and the tables would not match.
        _columnsCalculatedVScore.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCalculatedVScore.put("score", new TableInfo.Column("score", "TEXT", true, 0, null, 1));
        _columnsCalculatedVScore.put("confidenceLevel", new TableInfo.Column("confidenceLevel", "TEXT", true, 0, null, 1));
        _columnsCalculatedVScore.put("riskCategory", new TableInfo.Column("riskCategory", "TEXT", true, 0, null, 1));
        _columnsCalculatedVScore.put("logDate", new TableInfo.Column("logDate", "TEXT", true, 0, null, 1));
        // No foreign keys or indices are declared in createAllTables, so these sets stay empty and
        // any index or foreign key added to the file by hand makes the comparison fail.
        HashSet _foreignKeysCalculatedVScore = new HashSet<>(0);
        HashSet _indicesCalculatedVScore = new HashSet<>(0);
        // The expected layout is built from the four collections above; the table name inside it
        // must match both the CREATE statement and the name read back from the file.
        TableInfo _infoCalculatedVScore = new TableInfo("calculated_vscore", _columnsCalculatedVScore, _foreignKeysCalculatedVScore, _indicesCalculatedVScore);
        // Reads the actual columns, foreign keys and indices from the open database, so the check
        // reflects what is on disk and not what createAllTables would produce.
        TableInfo _existingCalculatedVScore = TableInfo.read(db, "calculated_vscore");
        // TableInfo.equals compares the name, the columns (by name, type affinity, not-null flag
        // and key position), and the foreign keys. For example, a logDate stored as INTEGER in the
        // file instead of TEXT makes this branch return false.
        if (!_infoCalculatedVScore.equals(_existingCalculatedVScore)) {
            // The message pairs the table name with the entity class it maps to, then prints the
            // expected and found layouts so that the differing column can be spotted.
            return new RoomOpenHelper.ValidationResult(false, "calculated_vscore(net.torrerio.sdk.hybrid_core_data.vskor.entities.CalculatedVScore).\n Expected:\n" + _infoCalculatedVScore + "\n Found:\n" + _existingCalculatedVScore);
        }
        // The same pattern as above repeats for each table: build the expected columns, read the
        // live table, return false at the first difference.
        HashMap _columnsPhoneModel = new HashMap<>(3);
        _columnsPhoneModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPhoneModel.put("phoneModel", new TableInfo.Column("phoneModel", "TEXT", true, 0, null, 1));
        _columnsPhoneModel.put("entry_date", new TableInfo.Column("entry_date", "INTEGER", true, 0, null, 1));
        HashSet _foreignKeysPhoneModel = new HashSet<>(0);
        HashSet _indicesPhoneModel = new HashSet<>(0);
        TableInfo _infoPhoneModel = new TableInfo("phone_model", _columnsPhoneModel, _foreignKeysPhoneModel, _indicesPhoneModel);
        TableInfo _existingPhoneModel = TableInfo.read(db, "phone_model");
        if (!_infoPhoneModel.equals(_existingPhoneModel)) {
            return new RoomOpenHelper.ValidationResult(false, "phone_model(net.torrerio.sdk.hybrid_core_data.vskor.entities.PhoneModel).\n Expected:\n" + _infoPhoneModel + "\n Found:\n" + _existingPhoneModel);
        }
        // Only the key column differs in kind here: packageName is TEXT with key position 1, and
        // there is no id column at all.
        HashMap _columnsUserApps = new HashMap<>(3);
        // Validation checks the key position but not AUTOINCREMENT, so the id columns of the first
        // two tables and of the later ones look alike to this check even though their CREATE
        // statements differ.
        _columnsUserApps.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
        _columnsUserApps.put("entry_date", new TableInfo.Column("entry_date", "INTEGER", true, 0, null, 1));
        _columnsUserApps.put("deleted_date", new TableInfo.Column("deleted_date", "INTEGER", true, 0, null, 1));
        HashSet _foreignKeysUserApps = new HashSet<>(0);
        HashSet _indicesUserApps = new HashSet<>(0);
        TableInfo _infoUserApps = new TableInfo("user_apps", _columnsUserApps, _foreignKeysUserApps, _indicesUserApps);
        TableInfo _existingUserApps = TableInfo.read(db, "user_apps");
        if (!_infoUserApps.equals(_existingUserApps)) {
            return new RoomOpenHelper.ValidationResult(false, "user_apps(net.torrerio.sdk.hybrid_core_data.vskor.entities.UserApp).\n Expected:\n" + _infoUserApps + "\n Found:\n" + _existingUserApps);
        }
        // Six columns, with macAddress at key position 1, mirroring the bluetooth_paired_data
        // statement column for column.
        HashMap _columnsBluetoothPairedData = new HashMap<>(6);
        _columnsBluetoothPairedData.put("macAddress", new TableInfo.Column("macAddress", "TEXT", true, 1, null, 1));
        _columnsBluetoothPairedData.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsBluetoothPairedData.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsBluetoothPairedData.put("minor", new TableInfo.Column("minor", "TEXT", true, 0, null, 1));
        _columnsBluetoothPairedData.put("major", new TableInfo.Column("major", "TEXT", true, 0, null, 1));
        _columnsBluetoothPairedData.put("rssi", new TableInfo.Column("rssi", "TEXT", true, 0, null, 1));
        HashSet _foreignKeysBluetoothPairedData = new HashSet<>(0);
        HashSet _indicesBluetoothPairedData = new HashSet<>(0);
        TableInfo _infoBluetoothPairedData = new TableInfo("bluetooth_paired_data", _columnsBluetoothPairedData, _foreignKeysBluetoothPairedData, _indicesBluetoothPairedData);
        TableInfo _existingBluetoothPairedData = TableInfo.read(db, "bluetooth_paired_data");
        if (!_infoBluetoothPairedData.equals(_existingBluetoothPairedData)) {
            return new RoomOpenHelper.ValidationResult(false, "bluetooth_paired_data(net.torrerio.sdk.hybrid_core_data.vskor.entities.DbBLDevice).\n Expected:\n" + _infoBluetoothPairedData + "\n Found:\n" + _existingBluetoothPairedData);
        }
        // Five columns; the error text maps this table to the ConfidenceLevel entity, whose name
        // differs from the table name.
        HashMap _columnsConfidenceLevelMethodConfig = new HashMap<>(5);
        _columnsConfidenceLevelMethodConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsConfidenceLevelMethodConfig.put("min_data_point_count", new TableInfo.Column("min_data_point_count", "TEXT", true, 0, null, 1));
        _columnsConfidenceLevelMethodConfig.put("max_data_point_count", new TableInfo.Column("max_data_point_count", "TEXT", true, 0, null, 1));
        _columnsConfidenceLevelMethodConfig.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsConfidenceLevelMethodConfig.put("add_value", new TableInfo.Column("add_value", "TEXT", true, 0, null, 1));
        HashSet _foreignKeysConfidenceLevelMethodConfig = new HashSet<>(0);
        HashSet _indicesConfidenceLevelMethodConfig = new HashSet<>(0);
        TableInfo _infoConfidenceLevelMethodConfig = new TableInfo("confidence_level_method_config", _columnsConfidenceLevelMethodConfig, _foreignKeysConfidenceLevelMethodConfig, _indicesConfidenceLevelMethodConfig);
        TableInfo _existingConfidenceLevelMethodConfig = TableInfo.read(db, "confidence_level_method_config");
        if (!_infoConfidenceLevelMethodConfig.equals(_existingConfidenceLevelMethodConfig)) {
            return new RoomOpenHelper.ValidationResult(false, "confidence_level_method_config(net.torrerio.sdk.hybrid_core_data.vskor.entities.ConfidenceLevel).\n Expected:\n" + _infoConfidenceLevelMethodConfig + "\n Found:\n" + _existingConfidenceLevelMethodConfig);
        }
        // Mirrors fence_datapoint_count: an id key plus four TEXT bound columns.
        HashMap _columnsFenceDatapointCount = new HashMap<>(5);
        _columnsFenceDatapointCount.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFenceDatapointCount.put("min_confidence_level_fence", new TableInfo.Column("min_confidence_level_fence", "TEXT", true, 0, null, 1));
        _columnsFenceDatapointCount.put("max_confidence_level_fence", new TableInfo.Column("max_confidence_level_fence", "TEXT", true, 0, null, 1));
        _columnsFenceDatapointCount.put("min_value", new TableInfo.Column("min_value", "TEXT", true, 0, null, 1));
        _columnsFenceDatapointCount.put("max_value", new TableInfo.Column("max_value", "TEXT", true, 0, null, 1));
        HashSet _foreignKeysFenceDatapointCount = new HashSet<>(0);
        HashSet _indicesFenceDatapointCount = new HashSet<>(0);
        TableInfo _infoFenceDatapointCount = new TableInfo("fence_datapoint_count", _columnsFenceDatapointCount, _foreignKeysFenceDatapointCount, _indicesFenceDatapointCount);
        TableInfo _existingFenceDatapointCount = TableInfo.read(db, "fence_datapoint_count");
        if (!_infoFenceDatapointCount.equals(_existingFenceDatapointCount)) {
            return new RoomOpenHelper.ValidationResult(false, "fence_datapoint_count(net.torrerio.sdk.hybrid_core_data.vskor.entities.FenceDataPointCount).\n Expected:\n" + _infoFenceDatapointCount + "\n Found:\n" + _existingFenceDatapointCount);
        }
        // Seven columns, so the capacity is 7; the next block checks the same seven columns
        // against fence_stdev_low on its own.
        HashMap _columnsFenceStdev = new HashMap<>(7);
        _columnsFenceStdev.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFenceStdev.put("min_confidence_level_fence", new TableInfo.Column("min_confidence_level_fence", "TEXT", true, 0, null, 1));
        _columnsFenceStdev.put("max_confidence_level_fence", new TableInfo.Column("max_confidence_level_fence", "TEXT", true, 0, null, 1));
        _columnsFenceStdev.put("min_data_point_count", new TableInfo.Column("min_data_point_count", "TEXT", true, 0, null, 1));
        _columnsFenceStdev.put("max_data_point_count", new TableInfo.Column("max_data_point_count", "TEXT", true, 0, null, 1));
        _columnsFenceStdev.put("min_value", new TableInfo.Column("min_value", "TEXT", true, 0, null, 1));
        _columnsFenceStdev.put("max_value", new TableInfo.Column("max_value", "TEXT", true, 0, null, 1));
        HashSet _foreignKeysFenceStdev = new HashSet<>(0);
        HashSet _indicesFenceStdev = new HashSet<>(0);
        TableInfo _infoFenceStdev = new TableInfo("fence_stdev", _columnsFenceStdev, _foreignKeysFenceStdev, _indicesFenceStdev);
        TableInfo _existingFenceStdev = TableInfo.read(db, "fence_stdev");
        if (!_infoFenceStdev.equals(_existingFenceStdev)) {
            return new RoomOpenHelper.ValidationResult(false, "fence_stdev(net.torrerio.sdk.hybrid_core_data.vskor.entities.FenceStDev).\n Expected:\n" + _infoFenceStdev + "\n Found:\n" + _existingFenceStdev);
        }
        // Identical column set to fence_stdev; only the table name and the entity named in the
        // error differ, so a change to one must be repeated in the other if they are to stay
        // alike.
        HashMap _columnsFenceStdevLow = new HashMap<>(7);
        _columnsFenceStdevLow.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFenceStdevLow.put("min_confidence_level_fence", new TableInfo.Column("min_confidence_level_fence", "TEXT", true, 0, null, 1));
        _columnsFenceStdevLow.put("max_confidence_level_fence", new TableInfo.Column("max_confidence_level_fence", "TEXT", true, 0, null, 1));
        _columnsFenceStdevLow.put("min_data_point_count", new TableInfo.Column("min_data_point_count", "TEXT", true, 0, null, 1));
        _columnsFenceStdevLow.put("max_data_point_count", new TableInfo.Column("max_data_point_count", "TEXT", true, 0, null, 1));
        _columnsFenceStdevLow.put("min_value", new TableInfo.Column("min_value", "TEXT", true, 0, null, 1));
        _columnsFenceStdevLow.put("max_value", new TableInfo.Column("max_value", "TEXT", true, 0, null, 1));
        HashSet _foreignKeysFenceStdevLow = new HashSet<>(0);
        HashSet _indicesFenceStdevLow = new HashSet<>(0);
        TableInfo _infoFenceStdevLow = new TableInfo("fence_stdev_low", _columnsFenceStdevLow, _foreignKeysFenceStdevLow, _indicesFenceStdevLow);
        TableInfo _existingFenceStdevLow = TableInfo.read(db, "fence_stdev_low");
        if (!_infoFenceStdevLow.equals(_existingFenceStdevLow)) {
            return new RoomOpenHelper.ValidationResult(false, "fence_stdev_low(net.torrerio.sdk.hybrid_core_data.vskor.entities.FenceStDevLow).\n Expected:\n" + _infoFenceStdevLow + "\n Found:\n" + _existingFenceStdevLow);
        }
        // Five columns, bounded by the score fences instead of the confidence-level fences.
        HashMap _columnsFenceVscore = new HashMap<>(5);
        _columnsFenceVscore.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsFenceVscore.put("min_score_fence", new TableInfo.Column("min_score_fence", "TEXT", true, 0, null, 1));
        _columnsFenceVscore.put("max_score_fence", new TableInfo.Column("max_score_fence", "TEXT", true, 0, null, 1));
        _columnsFenceVscore.put("min_value", new TableInfo.Column("min_value", "TEXT", true, 0, null, 1));
        _columnsFenceVscore.put("max_value", new TableInfo.Column("max_value", "TEXT", true, 0, null, 1));
        HashSet _foreignKeysFenceVscore = new HashSet<>(0);
        HashSet _indicesFenceVscore = new HashSet<>(0);
        TableInfo _infoFenceVscore = new TableInfo("fence_vscore", _columnsFenceVscore, _foreignKeysFenceVscore, _indicesFenceVscore);
        TableInfo _existingFenceVscore = TableInfo.read(db, "fence_vscore");
        if (!_infoFenceVscore.equals(_existingFenceVscore)) {
            return new RoomOpenHelper.ValidationResult(false, "fence_vscore(net.torrerio.sdk.hybrid_core_data.vskor.entities.FenceVScore).\n Expected:\n" + _infoFenceVscore + "\n Found:\n" + _existingFenceVscore);
        }
        // Six columns, one of which shares its name with the table; the map key and the Column
        // name must both be risk_class.
        HashMap _columnsRiskClass = new HashMap<>(6);
        _columnsRiskClass.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRiskClass.put("min_confidence_level_fence", new TableInfo.Column("min_confidence_level_fence", "TEXT", true, 0, null, 1));
        _columnsRiskClass.put("max_confidence_level_fence", new TableInfo.Column("max_confidence_level_fence", "TEXT", true, 0, null, 1));
        _columnsRiskClass.put("min_vscore_fence", new TableInfo.Column("min_vscore_fence", "TEXT", true, 0, null, 1));
        _columnsRiskClass.put("max_vscore_fence", new TableInfo.Column("max_vscore_fence", "TEXT", true, 0, null, 1));
        _columnsRiskClass.put("risk_class", new TableInfo.Column("risk_class", "TEXT", true, 0, null, 1));
        HashSet _foreignKeysRiskClass = new HashSet<>(0);
        HashSet _indicesRiskClass = new HashSet<>(0);
        TableInfo _infoRiskClass = new TableInfo("risk_class", _columnsRiskClass, _foreignKeysRiskClass, _indicesRiskClass);
        TableInfo _existingRiskClass = TableInfo.read(db, "risk_class");
        if (!_infoRiskClass.equals(_existingRiskClass)) {
            return new RoomOpenHelper.ValidationResult(false, "risk_class(net.torrerio.sdk.hybrid_core_data.vskor.entities.RiskCategory).\n Expected:\n" + _infoRiskClass + "\n Found:\n" + _existingRiskClass);
        }
        // Four columns: the id key, two TEXT range bounds and a name.
        HashMap _columnsScoreClassification = new HashMap<>(4);
        _columnsScoreClassification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsScoreClassification.put("range_min", new TableInfo.Column("range_min", "TEXT", true, 0, null, 1));
        _columnsScoreClassification.put("range_max", new TableInfo.Column("range_max", "TEXT", true, 0, null, 1));
        _columnsScoreClassification.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        HashSet _foreignKeysScoreClassification = new HashSet<>(0);
        HashSet _indicesScoreClassification = new HashSet<>(0);
        TableInfo _infoScoreClassification = new TableInfo("score_classification", _columnsScoreClassification, _foreignKeysScoreClassification, _indicesScoreClassification);
        TableInfo _existingScoreClassification = TableInfo.read(db, "score_classification");
        if (!_infoScoreClassification.equals(_existingScoreClassification)) {
            return new RoomOpenHelper.ValidationResult(false, "score_classification(net.torrerio.sdk.hybrid_core_data.vskor.entities.ScoreClassification).\n Expected:\n" + _infoScoreClassification + "\n Found:\n" + _existingScoreClassification);
        }
        // The first of three training-data tables, each with four columns that differ only in the
        // key column, uid_name in this one.
        HashMap _columnsTrainDataAppDataPoints = new HashMap<>(4);
        _columnsTrainDataAppDataPoints.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTrainDataAppDataPoints.put("uid_name", new TableInfo.Column("uid_name", "TEXT", true, 0, null, 1));
        _columnsTrainDataAppDataPoints.put("avg_unscaled_score", new TableInfo.Column("avg_unscaled_score", "TEXT", true, 0, null, 1));
        _columnsTrainDataAppDataPoints.put("stdev_unscaled_score", new TableInfo.Column("stdev_unscaled_score", "TEXT", true, 0, null, 1));
        HashSet _foreignKeysTrainDataAppDataPoints = new HashSet<>(0);
        HashSet _indicesTrainDataAppDataPoints = new HashSet<>(0);
        TableInfo _infoTrainDataAppDataPoints = new TableInfo("train_data_app_data_points", _columnsTrainDataAppDataPoints, _foreignKeysTrainDataAppDataPoints, _indicesTrainDataAppDataPoints);
        TableInfo _existingTrainDataAppDataPoints = TableInfo.read(db, "train_data_app_data_points");
        if (!_infoTrainDataAppDataPoints.equals(_existingTrainDataAppDataPoints)) {
            return new RoomOpenHelper.ValidationResult(false, "train_data_app_data_points(net.torrerio.sdk.hybrid_core_data.vskor.entities.TrainAppDataPoints).\n Expected:\n" + _infoTrainDataAppDataPoints + "\n Found:\n" + _existingTrainDataAppDataPoints);
        }
        // The same shape as the app data points, keyed by bluetooth_name.
        HashMap _columnsTrainDataBluetoothDataPoints = new HashMap<>(4);
        _columnsTrainDataBluetoothDataPoints.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTrainDataBluetoothDataPoints.put("bluetooth_name", new TableInfo.Column("bluetooth_name", "TEXT", true, 0, null, 1));
        _columnsTrainDataBluetoothDataPoints.put("avg_unscaled_score", new TableInfo.Column("avg_unscaled_score", "TEXT", true, 0, null, 1));
        _columnsTrainDataBluetoothDataPoints.put("stdev_unscaled_score", new TableInfo.Column("stdev_unscaled_score", "TEXT", true, 0, null, 1));
        HashSet _foreignKeysTrainDataBluetoothDataPoints = new HashSet<>(0);
        HashSet _indicesTrainDataBluetoothDataPoints = new HashSet<>(0);
        TableInfo _infoTrainDataBluetoothDataPoints = new TableInfo("train_data_bluetooth_data_points", _columnsTrainDataBluetoothDataPoints, _foreignKeysTrainDataBluetoothDataPoints, _indicesTrainDataBluetoothDataPoints);
        TableInfo _existingTrainDataBluetoothDataPoints = TableInfo.read(db, "train_data_bluetooth_data_points");
        if (!_infoTrainDataBluetoothDataPoints.equals(_existingTrainDataBluetoothDataPoints)) {
            return new RoomOpenHelper.ValidationResult(false, "train_data_bluetooth_data_points(net.torrerio.sdk.hybrid_core_data.vskor.entities.TrainBLDataPoints).\n Expected:\n" + _infoTrainDataBluetoothDataPoints + "\n Found:\n" + _existingTrainDataBluetoothDataPoints);
        }
        // The last table checked; reaching its end without a mismatch leads to the success result
        // below.
        HashMap _columnsTrainDataPhoneModel = new HashMap<>(4);
        _columnsTrainDataPhoneModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsTrainDataPhoneModel.put("internal_model_name", new TableInfo.Column("internal_model_name", "TEXT", true, 0, null, 1));
        _columnsTrainDataPhoneModel.put("avg_unscaled_score", new TableInfo.Column("avg_unscaled_score", "TEXT", true, 0, null, 1));
        _columnsTrainDataPhoneModel.put("stdev_unscaled_score", new TableInfo.Column("stdev_unscaled_score", "TEXT", true, 0, null, 1));
        HashSet _foreignKeysTrainDataPhoneModel = new HashSet<>(0);
        HashSet _indicesTrainDataPhoneModel = new HashSet<>(0);
        TableInfo _infoTrainDataPhoneModel = new TableInfo("train_data_phone_model", _columnsTrainDataPhoneModel, _foreignKeysTrainDataPhoneModel, _indicesTrainDataPhoneModel);
        TableInfo _existingTrainDataPhoneModel = TableInfo.read(db, "train_data_phone_model");
        if (!_infoTrainDataPhoneModel.equals(_existingTrainDataPhoneModel)) {
            return new RoomOpenHelper.ValidationResult(false, "train_data_phone_model(net.torrerio.sdk.hybrid_core_data.vskor.entities.TrainPhoneModelDataPoints).\n Expected:\n" + _infoTrainDataPhoneModel + "\n Found:\n" + _existingTrainDataPhoneModel);
        }
        // Reached only when all fourteen tables matched; success carries no message, hence null.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
