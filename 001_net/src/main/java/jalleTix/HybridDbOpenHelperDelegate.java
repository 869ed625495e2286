/*
 * Room drives this delegate through the database's lifecycle. createAllTables builds the schema on
 * a new file, onCreate and onOpen then notify registered callbacks, and onValidateSchema checks an
 * existing file against the expected layout. dropAllTables removes the one table and reports a
 * destructive migration to callbacks. The HybridDB_Impl passed in is handed to its static helpers,
 * which supply the callback lists and, in onOpen, receive the opened database.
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

import net.torrerio.sdk.hybrid_core_data.hybridDbs.HybridDBConstants;
import net.torrerio.sdk.hybrid_core_data.hybridDbs.HybridDB_Impl;

/**
 * Creates, opens and validates the hybrid database, which holds only bluetooth_scanned_data. The DATABASE_VERSION
 * passed to super is the schema version.
 */
public final class HybridDbOpenHelperDelegate extends RoomOpenHelper.Delegate {
  public HybridDbOpenHelperDelegate(HybridDB_Impl database) {
    super(HybridDBConstants.DATABASE_VERSION);
    this.database = database;
  }

  /**
   * The owning database, which every lifecycle method below reads to fetch its callbacks.
   */
  public final HybridDB_Impl database;

  @Override()
  public final void createAllTables(SupportSQLiteDatabase db) {
    // macAddress is the primary key and every column is NOT NULL, so a second row with the same
    // address, or a row with a null field, is rejected; the two dates are stored as INTEGER.
    db.execSQL("CREATE TABLE IF NOT EXISTS `bluetooth_scanned_data` (`macAddress` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `minor` TEXT NOT NULL, `major` TEXT NOT NULL, `rssi` TEXT NOT NULL, `entry_date` INTEGER NOT NULL, `updated_date` INTEGER NOT NULL, PRIMARY KEY(`macAddress`))");
    // Room's schema identity record
    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE keeps a single identity row even if this runs again on a file that already
    // has one.
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b8893ed865179cd3f6a3cfc3ce29a744')");
  }

  @Override()
  public final void dropAllTables(SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS `bluetooth_scanned_data`");
    // Callbacks are told only after the table is gone; a null list skips the notification.
    final List<? extends RoomDatabase.Callback> _callbacks = HybridDB_Impl.getCallbacksForDrop(database);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onDestructiveMigration(db);
      }
    }
  }

  @Override()
  public final void onCreate(SupportSQLiteDatabase db) {
    final List<? extends RoomDatabase.Callback> _callbacks = HybridDB_Impl.getCallbacksForCreate(database);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onCreate(db);
      }
    }
  }

  @Override()
  public final void onOpen(SupportSQLiteDatabase db) {
    // The connection is stored and the invalidation tracker started before any callback runs, so
    // callbacks see a database that is already wired up.
    HybridDB_Impl.setDatabase(database, db);
    HybridDB_Impl.initInvalidationTracker(database, db);
    final List<? extends RoomDatabase.Callback> _callbacks = HybridDB_Impl.getCallbacksForOpen(database);
    if (_callbacks != null) {
      for (RoomDatabase.Callback _callback : _callbacks) {
        _callback.onOpen(db);
      }
    }
  }

  @Override()
  public final void onPreMigrate(SupportSQLiteDatabase db) {
    // Runs before migrations so that FTS sync triggers are cleared first; this schema creates no
    // FTS table.
    DBUtil.dropFtsSyncTriggers(db);
  }

  @Override()
  public final void onPostMigrate(SupportSQLiteDatabase db) {
  }

  @Override()
  public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
    // Each Column takes a name, SQL type, NOT NULL flag, primary-key position (1 only for
    // macAddress, 0 elsewhere), default value and origin; the capacity 8 matches the eight
    // columns.
    final HashMap<String, TableInfo.Column> _columnsBluetoothScannedData = new HashMap<String, TableInfo.Column>(8);
    _columnsBluetoothScannedData.put("macAddress", new TableInfo.Column("macAddress", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBluetoothScannedData.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBluetoothScannedData.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBluetoothScannedData.put("minor", new TableInfo.Column("minor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBluetoothScannedData.put("major", new TableInfo.Column("major", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBluetoothScannedData.put("rssi", new TableInfo.Column("rssi", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBluetoothScannedData.put("entry_date", new TableInfo.Column("entry_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    _columnsBluetoothScannedData.put("updated_date", new TableInfo.Column("updated_date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
    // Empty sets mean the table is expected to have no foreign keys and no indices.
    final HashSet<TableInfo.ForeignKey> _foreignKeysBluetoothScannedData = new HashSet<TableInfo.ForeignKey>(0);
    final HashSet<TableInfo.Index> _indicesBluetoothScannedData = new HashSet<TableInfo.Index>(0);
    final TableInfo _infoBluetoothScannedData = new TableInfo("bluetooth_scanned_data", _columnsBluetoothScannedData, _foreignKeysBluetoothScannedData, _indicesBluetoothScannedData);
    final TableInfo _existingBluetoothScannedData = TableInfo.read(db, "bluetooth_scanned_data");
    // Equality covers name, columns, foreign keys and indices; for example, a file whose rssi
    // column is INTEGER fails here, and the message lists both the expected and the found layout.
    if (! _infoBluetoothScannedData.equals(_existingBluetoothScannedData)) {
      return new RoomOpenHelper.ValidationResult(false, "bluetooth_scanned_data(net.torrerio.sdk.hybrid_core_data.hybridDbs.entities.DbScannedBLDevice).\n"
              + " Expected:\n" + _infoBluetoothScannedData + "\n"
              + " Found:\n" + _existingBluetoothScannedData);
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
