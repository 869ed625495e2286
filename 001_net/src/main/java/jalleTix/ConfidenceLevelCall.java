/*
 * Executes a Room query against the DAO's database and maps each row into a ConfidenceLevel,
 * collecting them into a list in cursor order. The query object lives as long as this instance and
 * is released by finalize, so repeated call() invocations reuse it.
 */
package jalleTix;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.torrerio.sdk.hybrid_core_data.vskor.daos.confidenceLevel.ConfidenceLevelDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.entities.ConfidenceLevel;

public final class ConfidenceLevelCall implements Callable {
	public final RoomSQLiteQuery statement;
	public final ConfidenceLevelDao_Impl dao;

	public ConfidenceLevelCall(ConfidenceLevelDao_Impl dao, RoomSQLiteQuery roomSQLiteQuery) {
		this.dao = dao;
		this.statement = roomSQLiteQuery;
	}

	@Override
	public final void finalize() {
		// Release is tied to garbage collection rather than to call(), so the statement stays
		// usable for any number of runs until then.
		this.statement.release();
	}

	@Override
	public final Object call() {
		// The finally block closes the cursor even on failure.
		Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
		try {
			// All five indexes are resolved before the loop; any absent column makes
			// getColumnIndexOrThrow throw before a row is read.
			int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			int _cursorIndexOfMinDataPointCount = CursorUtil.getColumnIndexOrThrow(_cursor, "min_data_point_count");
			int _cursorIndexOfMaxDataPointCount = CursorUtil.getColumnIndexOrThrow(_cursor, "max_data_point_count");
			int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
			int _cursorIndexOfAddValue = CursorUtil.getColumnIndexOrThrow(_cursor, "add_value");
			// An empty cursor still returns an empty list.
			List<ConfidenceLevel> _result = new ArrayList<>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final ConfidenceLevel _item;
				final int _tmpId;
				// id is the only column read without a NULL check.
				_tmpId = _cursor.getInt(_cursorIndexOfId);
				final String _tmpMinDataPointCount;
				if (_cursor.isNull(_cursorIndexOfMinDataPointCount)) {
					_tmpMinDataPointCount = null;
				} else {
					// Counts are read as text, so an integer 10 stored in SQLite comes back as
					// "10" and is left to the entity to interpret.
					_tmpMinDataPointCount = _cursor.getString(_cursorIndexOfMinDataPointCount);
				}
				final String _tmpMaxDataPointCount;
				if (_cursor.isNull(_cursorIndexOfMaxDataPointCount)) {
					_tmpMaxDataPointCount = null;
				} else {
					_tmpMaxDataPointCount = _cursor.getString(_cursorIndexOfMaxDataPointCount);
				}
				final String _tmpType;
				if (_cursor.isNull(_cursorIndexOfType)) {
					_tmpType = null;
				} else {
					_tmpType = _cursor.getString(_cursorIndexOfType);
				}
				final String _tmpAddValue;
				if (_cursor.isNull(_cursorIndexOfAddValue)) {
					_tmpAddValue = null;
				} else {
					_tmpAddValue = _cursor.getString(_cursorIndexOfAddValue);
				}
				_item = new ConfidenceLevel(_tmpId, _tmpMinDataPointCount, _tmpMaxDataPointCount, _tmpType, _tmpAddValue);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
		}
	}
}
