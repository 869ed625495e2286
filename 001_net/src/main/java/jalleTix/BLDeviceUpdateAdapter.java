/*
 * Builds the UPDATE statement for bluetooth_paired_data and binds a DbBLDevice into it. The target
 * row is chosen by its macAddress. Room takes the SQL from createQuery and calls bind once per
 * entity being updated.
 */
package jalleTix;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.DbBLDevice;

public final class BLDeviceUpdateAdapter extends EntityDeletionOrUpdateAdapter<DbBLDevice> {
    public BLDeviceUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // There are seven placeholders. Slots 1 to 6 carry the new column values and slot 7 is the
        // WHERE key, so macAddress appears twice.
        return "UPDATE `bluetooth_paired_data` SET `macAddress` = ?,`name` = ?,`type` = ?,`minor` = ?,`major` = ?,`rssi` = ? WHERE `macAddress` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, DbBLDevice value) {
        // Nulls bind as SQL NULL here, as they do for every other column below.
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
        // Slot 7 gets the same macAddress as slot 1, so the key column is rewritten with its own
        // value. A device whose macAddress is null matches no row, because `macAddress = NULL` is
        // never true in SQL.
        if (value.getMacAddress() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, value.getMacAddress());
        }
    }
}
