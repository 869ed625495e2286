/*
 * Binds a DbScannedBLDevice into a plain INSERT on bluetooth_scanned_data: six text fields,
 * followed by two dates turned into numbers through the DAO's dateConverter. The DAO reference is
 * used only to reach that converter.
 */
package jalleTix;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import net.torrerio.sdk.hybrid_core_data.hybridDbs.daos.ScannedBLDevicesDao_Impl;
import net.torrerio.sdk.hybrid_core_data.hybridDbs.entities.DbScannedBLDevice;

public final class ScannedBLDeviceInsertAdapter extends EntityInsertionAdapter<DbScannedBLDevice> {
  public ScannedBLDeviceInsertAdapter(ScannedBLDevicesDao_Impl scannedBLDevicesDao, RoomDatabase database) {
    super(database);
    this.dao = scannedBLDevicesDao;
  }

  public final ScannedBLDevicesDao_Impl dao;

  @Override()
  public final String createQuery() {
    // This is a plain INSERT, so a row whose macAddress already exists breaks the primary key, and
    // the insert fails instead of replacing the row.
    return "INSERT INTO `bluetooth_scanned_data` (`macAddress`,`name`,`type`,`minor`,`major`,`rssi`,`entry_date`,`updated_date`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override()
  public final void bind(SupportSQLiteStatement statement, DbScannedBLDevice entity) {
    // A null field is bound as SQL NULL; since the table declares every column NOT NULL, SQLite
    // rejects such a row.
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
    // The converter's Long result decides the binding: a null result binds NULL, and any other
    // value is bound as a long.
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
  }
}
