/*
 * Builds the INSERT statement for the phone_model table and binds a PhoneModel into it. The entry
 * date is converted to a numeric timestamp through the DAO's DateConverter, which is why the
 * adapter holds the DAO.
 */
package jalleTix;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import net.torrerio.sdk.hybrid_core_data.vskor.daos.phoneModel.PhoneModelDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.entities.PhoneModel;

public final class PhoneModelInsertionAdapter extends EntityInsertionAdapter<PhoneModel> {
    public final PhoneModelDao_Impl dao;

    public PhoneModelInsertionAdapter(PhoneModelDao_Impl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, which lets SQLite generate the key for an
        // INTEGER PRIMARY KEY column. A nonzero id is inserted as given.
        return "INSERT INTO `phone_model` (`id`,`phoneModel`,`entry_date`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, PhoneModel value) {
        // The id is bound without a null check. The zero case is handled by nullif in the SQL.
        statement.bindLong(1, value.getId());
        if (value.getModel() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getModel());
        }
        // The Date is turned into a Long timestamp by the converter, and a null result is written
        // as SQL NULL.
        Long _tmp = this.dao.__dateConverter.toTimestamp(value.getEntryDate());
        if (_tmp == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, _tmp.longValue());
        }
    }
}
