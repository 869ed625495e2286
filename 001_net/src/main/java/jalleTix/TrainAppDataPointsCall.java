/*
 * Runs a Room query and maps each row into a TrainAppDataPoints record keyed by uid_name, holding
 * the average and standard deviation of the unscaled score, and gathers them into a list. The
 * cursor lives for one call, while the statement lives until finalize releases it.
 */
package jalleTix;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.torrerio.sdk.hybrid_core_data.vskor.daos.trainAppData.TrainAppDataPointsDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.entities.TrainAppDataPoints;

public final class TrainAppDataPointsCall implements Callable {
	public final RoomSQLiteQuery statement;
	public final TrainAppDataPointsDao_Impl dao;

	public TrainAppDataPointsCall(TrainAppDataPointsDao_Impl dao, RoomSQLiteQuery roomSQLiteQuery) {
		this.dao = dao;
		this.statement = roomSQLiteQuery;
	}

	@Override
	public final void finalize() {
		// Nothing releases the statement after call(), so repeated runs reuse it until this object
		// is collected.
		this.statement.release();
	}

	@Override
	public final Object call() {
		Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false, null);
		try {
			// All four indexes are resolved up front; getColumnIndexOrThrow throws if the query
			// omits one.
			int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			int _cursorIndexOfUidName = CursorUtil.getColumnIndexOrThrow(_cursor, "uid_name");
			int _cursorIndexOfAvgUnscaledScore = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_unscaled_score");
			int _cursorIndexOfStdevUnscaledScore = CursorUtil.getColumnIndexOrThrow(_cursor, "stdev_unscaled_score");
			// Initial capacity equals the row count, so an empty query returns an empty list.
			List<TrainAppDataPoints> _result = new ArrayList<>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final TrainAppDataPoints _item;
				final int _tmpId;
				_tmpId = _cursor.getInt(_cursorIndexOfId);
				final String _tmpUidName;
				if (_cursor.isNull(_cursorIndexOfUidName)) {
					_tmpUidName = null;
				} else {
					_tmpUidName = _cursor.getString(_cursorIndexOfUidName);
				}
				final String _tmpAvgUnscaledScore;
				// Statistics are read as text with NULL mapped to null; converting them to numbers
				// is not done here.
				if (_cursor.isNull(_cursorIndexOfAvgUnscaledScore)) {
					_tmpAvgUnscaledScore = null;
				} else {
					_tmpAvgUnscaledScore = _cursor.getString(_cursorIndexOfAvgUnscaledScore);
				}
				final String _tmpStdevUnscaledScore;
				if (_cursor.isNull(_cursorIndexOfStdevUnscaledScore)) {
					_tmpStdevUnscaledScore = null;
				} else {
					_tmpStdevUnscaledScore = _cursor.getString(_cursorIndexOfStdevUnscaledScore);
				}
				_item = new TrainAppDataPoints(_tmpId, _tmpUidName, _tmpAvgUnscaledScore, _tmpStdevUnscaledScore);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
		}
	}
}
