/*
 * Runs a prepared Room query and maps each row into a FenceStDevLow holding an id plus three
 * min/max pairs stored as text. The cursor is opened through the DAO's database and closed in a
 * finally block. The query is released only when this object is finalized, so call can be repeated
 * with the same statement.
 */
package jalleTix;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceStDevLow.FenceStDevLowDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.entities.FenceStDevLow;

public final class FenceStDevLowQuery implements Callable<List<FenceStDevLow>> {
    public final FenceStDevLowDao_Impl dao;
    public final RoomSQLiteQuery query;

    public FenceStDevLowQuery(FenceStDevLowDao_Impl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public void finalize() {
        // The release is deferred to finalization so that call does not consume the query it may
        // need again.
        this.query.release();
    }

    @Override
    public List<FenceStDevLow> call() {
        // The cursor is used uncopied and without a cancellation signal.
        Cursor _cursor = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            // The seven column indexes are looked up once by name. A missing column throws here,
            // before any row is mapped.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfMinConfidenceLevelFence = CursorUtil.getColumnIndexOrThrow(_cursor, "min_confidence_level_fence");
            int _cursorIndexOfMaxConfidenceLevelFence = CursorUtil.getColumnIndexOrThrow(_cursor, "max_confidence_level_fence");
            int _cursorIndexOfMinDataPointCount = CursorUtil.getColumnIndexOrThrow(_cursor, "min_data_point_count");
            int _cursorIndexOfMaxDataPointCount = CursorUtil.getColumnIndexOrThrow(_cursor, "max_data_point_count");
            int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "min_value");
            int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "max_value");
            // The capacity comes from the row count, so an empty table returns an empty list.
            List<FenceStDevLow> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Constructor arguments follow the index order above. Every column but id becomes
                // null when its cell is NULL. For example, a row with min_data_point_count NULL
                // and max_data_point_count '12' gives null and "12" for that pair.
                FenceStDevLow _item = new FenceStDevLow(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfMinConfidenceLevelFence) ? null : _cursor.getString(_cursorIndexOfMinConfidenceLevelFence), _cursor.isNull(_cursorIndexOfMaxConfidenceLevelFence) ? null : _cursor.getString(_cursorIndexOfMaxConfidenceLevelFence), _cursor.isNull(_cursorIndexOfMinDataPointCount) ? null : _cursor.getString(_cursorIndexOfMinDataPointCount), _cursor.isNull(_cursorIndexOfMaxDataPointCount) ? null : _cursor.getString(_cursorIndexOfMaxDataPointCount), _cursor.isNull(_cursorIndexOfMinValue) ? null : _cursor.getString(_cursorIndexOfMinValue), _cursor.isNull(_cursorIndexOfMaxValue) ? null : _cursor.getString(_cursorIndexOfMaxValue));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
