/*
 * Runs a prepared Room query and maps each row of phone_model into a PhoneModel. The id is read as
 * a long, the model name as nullable text, and entry_date as a nullable number that the DAO's
 * DateConverter turns back into a Date. The cursor closes in a finally block. The query is
 * released only in finalize, so call can be repeated.
 */
package jalleTix;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import net.torrerio.sdk.hybrid_core_data.vskor.daos.phoneModel.PhoneModelDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.entities.PhoneModel;

public final class PhoneModelQuery implements Callable<List<PhoneModel>> {
    public final PhoneModelDao_Impl dao;
    public final RoomSQLiteQuery query;

    public PhoneModelQuery(PhoneModelDao_Impl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.query = roomSQLiteQuery;
    }

    /**
     * Deferring release to finalization keeps the query valid for every call on this instance.
     */
    @Override
    public void finalize() {
        this.query.release();
    }

    @Override
    public List<PhoneModel> call() {
        List<PhoneModel> _result;
        Cursor _cursor = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // The column is named phoneModel in the table, while the entity getter is getModel.
            // The lookup throws if the name is absent.
            int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneModel");
            int _cursorIndexOfEntryDate = CursorUtil.getColumnIndexOrThrow(_cursor, "entry_date");
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // id is read as a primitive long, so a NULL cell becomes 0 rather than null.
                long _tmpId = _cursor.getLong(_cursorIndexOfId);
                String _tmpModel = _cursor.isNull(_cursorIndexOfModel) ? null : _cursor.getString(_cursorIndexOfModel);
                // A NULL entry_date stays null instead of becoming 0. This keeps a missing date
                // separate from a timestamp of zero.
                Long _tmpEntryDate = _cursor.isNull(_cursorIndexOfEntryDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfEntryDate));
                // The stored timestamp goes back through the same converter the adapters use when
                // writing, so a value round-trips as the converter defines.
                Date _tmpEntryDate2 = this.dao.__dateConverter.toDate(_tmpEntryDate);
                PhoneModel _item = new PhoneModel(_tmpId, _tmpModel, _tmpEntryDate2);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
