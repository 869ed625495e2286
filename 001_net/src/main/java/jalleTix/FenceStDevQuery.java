/*
 * Runs a prepared Room query and builds a FenceStDev from each row: an id followed by
 * confidence-level, data-point-count and value bounds, all read as text. call resolves column
 * positions, walks the cursor once, and always closes it. The query itself is released only in
 * finalize, which keeps it reusable across calls.
 */
package jalleTix;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceStDev.FenceStDevDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.entities.FenceStDev;

public final class FenceStDevQuery implements Callable<List<FenceStDev>> {
    public final FenceStDevDao_Impl dao;
    public final RoomSQLiteQuery query;

    public FenceStDevQuery(FenceStDevDao_Impl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.query = roomSQLiteQuery;
    }

    @Override
    public void finalize() {
        // Releasing here rather than after call lets the same instance execute the query more than
        // once.
        this.query.release();
    }

    @Override
    public List<FenceStDev> call() {
        // The query reads the cursor directly, with no copy and no cancellation signal.
        Cursor _cursor = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            // If any of these seven names is absent from the result, an exception is thrown and
            // the cursor is still closed by the finally block.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfMinConfidenceLevelFence = CursorUtil.getColumnIndexOrThrow(_cursor, "min_confidence_level_fence");
            int _cursorIndexOfMaxConfidenceLevelFence = CursorUtil.getColumnIndexOrThrow(_cursor, "max_confidence_level_fence");
            int _cursorIndexOfMinDataPointCount = CursorUtil.getColumnIndexOrThrow(_cursor, "min_data_point_count");
            int _cursorIndexOfMaxDataPointCount = CursorUtil.getColumnIndexOrThrow(_cursor, "max_data_point_count");
            int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "min_value");
            int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "max_value");
            // When the query matches no rows, this stays an empty list and is returned as-is.
            List<FenceStDev> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Only id is read as a primitive int. A NULL there becomes 0 by the cursor's own
                // conversion. The six text columns map NULL to null, so a row with every bound
                // NULL produces an item whose fields are all null except id.
                FenceStDev _item = new FenceStDev(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfMinConfidenceLevelFence) ? null : _cursor.getString(_cursorIndexOfMinConfidenceLevelFence), _cursor.isNull(_cursorIndexOfMaxConfidenceLevelFence) ? null : _cursor.getString(_cursorIndexOfMaxConfidenceLevelFence), _cursor.isNull(_cursorIndexOfMinDataPointCount) ? null : _cursor.getString(_cursorIndexOfMinDataPointCount), _cursor.isNull(_cursorIndexOfMaxDataPointCount) ? null : _cursor.getString(_cursorIndexOfMaxDataPointCount), _cursor.isNull(_cursorIndexOfMinValue) ? null : _cursor.getString(_cursorIndexOfMinValue), _cursor.isNull(_cursorIndexOfMaxValue) ? null : _cursor.getString(_cursorIndexOfMaxValue));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
