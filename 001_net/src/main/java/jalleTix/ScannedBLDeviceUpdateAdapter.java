/*
 * Binds a DbScannedBLDevice into an UPDATE that rewrites all eight columns of the
 * bluetooth_scanned_data row keyed by the entity's macAddress. Text fields bind as strings or
 * NULL, and the two dates pass through the DAO's dateConverter.
 */
package jalleTix;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import net.torrerio.sdk.hybrid_core_data.hybridDbs.daos.ScannedBLDevicesDao_Impl;
import net.torrerio.sdk.hybrid_core_data.hybridDbs.entities.DbScannedBLDevice;

public final class ScannedBLDeviceUpdateAdapter extends EntityDeletionOrUpdateAdapter<DbScannedBLDevice> {
  public ScannedBLDeviceUpdateAdapter(ScannedBLDevicesDao_Impl scannedBLDevicesDao, RoomDatabase database) {
    super(database);
    this.dao = scannedBLDevicesDao;
  }

  public final ScannedBLDevicesDao_Impl dao;

  @Override()
  public final String createQuery() {
    // macAddress appears in both SET and WHERE with the same value, so this statement never
    // changes the key itself.
    return "UPDATE `bluetooth_scanned_data` SET `macAddress` = ?,`name` = ?,`type` = ?,`minor` = ?,`major` = ?,`rssi` = ?,`entry_date` = ?,`updated_date` = ? WHERE `macAddress` = ?";
  }

  @Override()
  public final void bind(SupportSQLiteStatement statement, DbScannedBLDevice entity) {
    if (entity.getMacAddress() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getMacAddress());
    }
    if (entity.getName() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getName());
    }
    if (entity.getType() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getType());
    }
    if (entity.getMinor() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getMinor());
    }
    if (entity.getMajor() == null) {
      statement.bindNull(5);
    } else {
      statement.bindString(5, entity.getMajor());
    }
    if (entity.getRssi() == null) {
      statement.bindNull(6);
    } else {
      statement.bindString(6, entity.getRssi());
    }
    final Long _tmp;
    // A null from the converter binds NULL, and a non-null Long is bound as a number.
    _tmp = dao.dateConverter.toTimestamp(entity.getEntryDate());
    if (_tmp == null) {
      statement.bindNull(7);
    } else {
      statement.bindLong(7, _tmp);
    }
    final Long _tmp_1;
    _tmp_1 = dao.dateConverter.toTimestamp(entity.getUpdatedDate());
    if (_tmp_1 == null) {
      statement.bindNull(8);
    } else {
      statement.bindLong(8, _tmp_1);
    }
    // Placeholder 9 is the WHERE key. When macAddress is null, the clause becomes macAddress =
    // NULL, which matches no row, so nothing is updated.
    if (entity.getMacAddress() == null) {
      statement.bindNull(9);
    } else {
      statement.bindString(9, entity.getMacAddress());
    }
  }
}
