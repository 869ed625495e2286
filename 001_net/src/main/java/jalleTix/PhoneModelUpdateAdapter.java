/*
 * Builds the UPDATE statement for phone_model, keyed by id, and binds a PhoneModel into it. The
 * entry date is converted through the DAO's DateConverter before binding.
 */
package jalleTix;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import net.torrerio.sdk.hybrid_core_data.vskor.daos.phoneModel.PhoneModelDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.entities.PhoneModel;

public final class PhoneModelUpdateAdapter extends EntityDeletionOrUpdateAdapter<PhoneModel> {
    public final PhoneModelDao_Impl dao;

    public PhoneModelUpdateAdapter(PhoneModelDao_Impl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public String createQuery() {
        // The four placeholders are id, phoneModel and entry_date as the new values, then id again
        // as the WHERE key.
        return "UPDATE `phone_model` SET `id` = ?,`phoneModel` = ?,`entry_date` = ? WHERE `id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, PhoneModel value) {
        statement.bindLong(1, value.getId());
        if (value.getModel() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.getModel());
        }
        // A null Date or a null converter result is stored as SQL NULL.
        Long _tmp = this.dao.__dateConverter.toTimestamp(value.getEntryDate());
        if (_tmp == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, _tmp.longValue());
        }
        // The key is the same id bound in slot 1, so the update never changes which row holds that
        // id. An id that matches no row changes nothing.
        statement.bindLong(4, value.getId());
    }
}
