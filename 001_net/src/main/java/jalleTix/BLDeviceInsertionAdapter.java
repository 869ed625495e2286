/*
 * Builds the INSERT statement for the bluetooth_paired_data table and binds each field of a
 * DbBLDevice into it. Room's insertion machinery takes the SQL from createQuery, then calls bind
 * for each entity it writes.
 */
package jalleTix;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.DbBLDevice;

public final class BLDeviceInsertionAdapter extends EntityInsertionAdapter<DbBLDevice> {
    public BLDeviceInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // The six placeholders are filled positionally by bind, from 1 for macAddress to 6 for
        // rssi. Reordering the columns here needs the same change in bind.
        return "INSERT INTO `bluetooth_paired_data` (`macAddress`,`name`,`type`,`minor`,`major`,`rssi`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, DbBLDevice value) {
        // Each field may be null. A null getter result binds SQL NULL instead of going to
        // bindString, which does not accept null.
        if (value.getMacAddress() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.getMacAddress());
        }
        if (value.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getName());
        }
        if (value.getType() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, value.getType());
        }
        if (value.getMinor() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, value.getMinor());
        }
        if (value.getMajor() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, value.getMajor());
        }
        if (value.getRssi() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, value.getRssi());
        }
    }
}
