/*
 * Runs a prepared Room query through the DAO's database and turns each row into a
 * FenceDataPointCount. call opens a cursor, resolves every column position by name before the
 * first row, builds one item per row, and closes the cursor even on failure. The query is released
 * only at finalization, so the same instance can run call repeatedly.
 */
package jalleTix;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceDataPointCount.FenceDataPointCountDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.entities.FenceDataPointCount;

public final class FenceDataPointCountQuery implements Callable<List<FenceDataPointCount>> {
    public final FenceDataPointCountDao_Impl dao;
    public final RoomSQLiteQuery query;

    public FenceDataPointCountQuery(FenceDataPointCountDao_Impl dao, RoomSQLiteQuery roomSQLiteQuery) {
        this.dao = dao;
        this.query = roomSQLiteQuery;
    }

    /**
     * Returning the acquired query to Room happens here instead of at the end of call. That keeps
     * the statement usable across repeated calls.
     */
    @Override
    public void finalize() {
        this.query.release();
    }

    @Override
    public List<FenceDataPointCount> call() {
        List<FenceDataPointCount> _result;
        // The false argument reads the cursor directly without copying it first. The null argument
        // means no cancellation signal.
        Cursor _cursor = DBUtil.query(this.dao.__db, this.query, false, null);
        try {
            // getColumnIndexOrThrow throws if the result lacks one of these names. A SELECT
            // missing a column therefore fails before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfMinConfidenceLevelFence = CursorUtil.getColumnIndexOrThrow(_cursor, "min_confidence_level_fence");
            int _cursorIndexOfMaxConfidenceLevelFence = CursorUtil.getColumnIndexOrThrow(_cursor, "max_confidence_level_fence");
            int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "min_value");
            int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "max_value");
            // The list is presized to the row count. An empty result gives an empty list, not
            // null.
            _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // id is read as a non-null int, and the four text columns become null when the
                // stored value is NULL. For example, the row (7, NULL, '0.9', '1', '5') yields id
                // 7 with a null minimum confidence level.
                FenceDataPointCount _item = new FenceDataPointCount(_cursor.getInt(_cursorIndexOfId), _cursor.isNull(_cursorIndexOfMinConfidenceLevelFence) ? null : _cursor.getString(_cursorIndexOfMinConfidenceLevelFence), _cursor.isNull(_cursorIndexOfMaxConfidenceLevelFence) ? null : _cursor.getString(_cursorIndexOfMaxConfidenceLevelFence), _cursor.isNull(_cursorIndexOfMinValue) ? null : _cursor.getString(_cursorIndexOfMinValue), _cursor.isNull(_cursorIndexOfMaxValue) ? null : _cursor.getString(_cursorIndexOfMaxValue));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
