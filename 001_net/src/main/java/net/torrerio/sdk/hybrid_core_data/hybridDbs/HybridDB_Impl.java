/*
 * Room database implementation over the bluetooth_scanned_data table. Room calls createOpenHelper
 * and createInvalidationTracker while building the database. The open helper wraps a
 * HybridDbOpenHelperDelegate, and the static accessors give that delegate the callback list, the
 * database field and tracker setup. getScannedBLDevicesDao lazily builds one shared DAO, and
 * clearAllTables empties the table.
 */
package net.torrerio.sdk.hybrid_core_data.hybridDbs;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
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

import net.torrerio.sdk.hybrid_core_data.hybridDbs.daos.ScannedBLDevicesDao;
import net.torrerio.sdk.hybrid_core_data.hybridDbs.daos.ScannedBLDevicesDao_Impl;

import jalleTix.HybridDbOpenHelperDelegate;

public final class HybridDB_Impl extends HybridDB {
    /**
     * Held volatile so that the double-checked creation in getScannedBLDevicesDao hands other
     * threads a fully built DAO.
     */
    public volatile ScannedBLDevicesDao_Impl scannedDevicesDao;

    // Accessors that let the open helper delegate reach RoomDatabase's protected state.
    public static List<? extends RoomDatabase.Callback> getCallbacksForDrop(HybridDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static List<? extends RoomDatabase.Callback> getCallbacksForCreate(HybridDB_Impl impl) {
        return impl.mCallbacks;
    }

    public static void setDatabase(HybridDB_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
    }

    public static void initInvalidationTracker(HybridDB_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    public static List<? extends RoomDatabase.Callback> getCallbacksForOpen(HybridDB_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // RoomOpenHelper compares these two schema hash strings with the value stored in the
        // database when it opens, to detect a schema mismatch.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new HybridDbOpenHelperDelegate(this), "b8893ed865179cd3f6a3cfc3ce29a744", "0cb8bbf2ce9f3d20c7c2c0bf5c8d26fc");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // With no shadow tables or views, the tracker watches only bluetooth_scanned_data, so Flow
        // queries on that table rerun after writes to it.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "bluetooth_scanned_data");
    }

    @Override
    public void clearAllTables() {
        // Room throws if this runs on the main thread, because the delete, checkpoint and VACUUM
        // below all block.
        assertNotMainThread();
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            _db.execSQL("DELETE FROM `bluetooth_scanned_data`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // A full WAL checkpoint writes logged pages back into the main file before VACUUM.
            // VACUUM is skipped while an outer transaction is still open, because SQLite refuses
            // to run VACUUM inside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Maps the DAO to the converter classes it needs. ScannedBLDevicesDao_Impl reports none,
        // so the list is empty.
        _typeConvertersMap.put(ScannedBLDevicesDao.class, ScannedBLDevicesDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs or auto-migrations are declared, so both collections come back
        // empty.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public ScannedBLDevicesDao getScannedBLDevicesDao() {
        // Fast path without locking. The synchronized block rechecks the field so that concurrent
        // first calls still create only one DAO instance.
        if (this.scannedDevicesDao != null) {
            return this.scannedDevicesDao;
        } else {
            synchronized(this) {
                if(this.scannedDevicesDao == null) {
                    this.scannedDevicesDao = new ScannedBLDevicesDao_Impl(this);
                }
                return this.scannedDevicesDao;
            }
        }
    }
}
