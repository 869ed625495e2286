/*
 * Executes a Room query and turns each row into a ScoreClassification built from an id, a
 * range_min and range_max pair, and a name, returning them as a list in cursor order. The query is
 * held across calls and released only on finalization.
 */
package jalleTix;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.torrerio.sdk.hybrid_core_data.vskor.daos.score.ScoreClassificationDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.entities.ScoreClassification;

public final class ScoreClassificationCall implements Callable {
	public final RoomSQLiteQuery statement;
	public final ScoreClassificationDao_Impl dao;

	public ScoreClassificationCall(ScoreClassificationDao_Impl dao, RoomSQLiteQuery roomSQLiteQuery) {
		this.dao = dao;
		this.statement = roomSQLiteQuery;
	}

	@Override
	public final void finalize() {
		// Release is deferred to garbage collection, so each call() before that reruns the same
		// statement.
		this.statement.release();
	}

	@Override
	public final Object call() {
		Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false, null);
		try {
			// Missing columns fail here, before any row is mapped.
			int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			int _cursorIndexOfRangeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "range_min");
			int _cursorIndexOfRangeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "range_max");
			int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
			List<ScoreClassification> _result = new ArrayList<>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final ScoreClassification _item;
				final int _tmpId;
				_tmpId = _cursor.getInt(_cursorIndexOfId);
				final String _tmpRangeMin;
				// Range bounds stay as strings and a NULL bound becomes null; no numeric
				// comparison is done here.
				if (_cursor.isNull(_cursorIndexOfRangeMin)) {
					_tmpRangeMin = null;
				} else {
					_tmpRangeMin = _cursor.getString(_cursorIndexOfRangeMin);
				}
				final String _tmpRangeMax;
				if (_cursor.isNull(_cursorIndexOfRangeMax)) {
					_tmpRangeMax = null;
				} else {
					_tmpRangeMax = _cursor.getString(_cursorIndexOfRangeMax);
				}
				final String _tmpName;
				if (_cursor.isNull(_cursorIndexOfName)) {
					_tmpName = null;
				} else {
					_tmpName = _cursor.getString(_cursorIndexOfName);
				}
				_item = new ScoreClassification(_tmpId, _tmpRangeMin, _tmpRangeMax, _tmpName);
				_result.add(_item);
			}
			return _result;
		} finally {
			// Closing here frees the cursor on every path and leaves the statement for later runs.
			_cursor.close();
		}
	}
}
