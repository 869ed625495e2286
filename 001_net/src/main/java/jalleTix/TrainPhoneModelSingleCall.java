package jalleTix;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import net.torrerio.sdk.hybrid_core_data.vskor.daos.trainPhoneModel.TrainPhoneModelDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.entities.TrainPhoneModelDataPoints;

/**
 * Runs a Room query and maps only the first row into a TrainPhoneModelDataPoints, or returns null
 * when no row comes back. Unlike the list calls, it has no finalize. The statement is released in
 * the finally block after the first run, so each instance supports a single call().
 */
public final class TrainPhoneModelSingleCall implements Callable {
	public final RoomSQLiteQuery statement;
	public final TrainPhoneModelDao_Impl dao;

	public TrainPhoneModelSingleCall(TrainPhoneModelDao_Impl dao, RoomSQLiteQuery roomSQLiteQuery) {
		this.dao = dao;
		this.statement = roomSQLiteQuery;
	}

	@Override
	public final Object call() {
		// The query runs against the DAO's database without copying the cursor and without a
		// cancellation signal.
		Cursor _cursor = DBUtil.query(this.dao.database, this.statement, false, null);
		try {
			int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			int _cursorIndexOfInternalModelName = CursorUtil.getColumnIndexOrThrow(_cursor, "internal_model_name");
			int _cursorIndexOfAvgUnscaledScore = CursorUtil.getColumnIndexOrThrow(_cursor, "avg_unscaled_score");
			int _cursorIndexOfStdevUnscaledScore = CursorUtil.getColumnIndexOrThrow(_cursor, "stdev_unscaled_score");
			final TrainPhoneModelDataPoints _result;
			// A false result from moveToFirst means the result is empty, which maps to null; any
			// rows after the first are ignored.
			if (_cursor.moveToFirst()) {
				final int _tmpId;
				// id is read directly, while the three text columns below turn SQL NULL into null.
				_tmpId = _cursor.getInt(_cursorIndexOfId);
				final String _tmpInternalModelName;
				if (_cursor.isNull(_cursorIndexOfInternalModelName)) {
					_tmpInternalModelName = null;
				} else {
					_tmpInternalModelName = _cursor.getString(_cursorIndexOfInternalModelName);
				}
				final String _tmpAvgUnscaledScore;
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
				_result = new TrainPhoneModelDataPoints(_tmpId, _tmpInternalModelName, _tmpAvgUnscaledScore, _tmpStdevUnscaledScore);
			} else {
				_result = null;
			}
			// The return value is computed before finally runs, so releasing the statement cannot
			// affect it.
			return _result;
		} finally {
			// One-shot query: the statement is released right after use
			_cursor.close();
			this.statement.release();
		}
	}
}
