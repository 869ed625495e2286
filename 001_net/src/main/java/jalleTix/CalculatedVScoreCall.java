/*
 * Runs a Room query held by the instance against the DAO's database and turns every returned row
 * into a CalculatedVScore, returning the rows as a list in cursor order. The statement is reused
 * across calls and freed only on finalization, while each call opens and closes its own cursor.
 */
package jalleTix;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.torrerio.sdk.hybrid_core_data.vskor.daos.calculatedVScore.CalculatedVScoreDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.entities.CalculatedVScore;

public final class CalculatedVScoreCall implements Callable {
	public final RoomSQLiteQuery statement;
	public final CalculatedVScoreDao_Impl dao;

	public CalculatedVScoreCall(CalculatedVScoreDao_Impl dao, RoomSQLiteQuery roomSQLiteQuery) {
		this.dao = dao;
		this.statement = roomSQLiteQuery;
	}

	@Override
	public final void finalize() {
		// Release happens only when the garbage collector finalizes this object, so call() may run
		// many times before then.
		this.statement.release();
	}

	@Override
	public final Object call() {
		// Passing false skips copying the cursor into memory, and null means there is no
		// cancellation signal.
		Cursor _cursor = DBUtil.query(this.dao.__db, this.statement, false, null);
		try {
			// Indexes are looked up by column name once per query; a missing column throws rather
			// than reading a wrong slot.
			int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
			int _cursorIndexOfConfidenceLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "confidenceLevel");
			int _cursorIndexOfRiskCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "riskCategory");
			int _cursorIndexOfLogDate = CursorUtil.getColumnIndexOrThrow(_cursor, "logDate");
			// Sized to the row count; zero rows gives an empty list, never null.
			List<CalculatedVScore> _result = new ArrayList<CalculatedVScore>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final CalculatedVScore _item;
				final long _tmpId;
				_tmpId = _cursor.getLong(_cursorIndexOfId);
				final String _tmpScore;
				// isNull is checked first so that SQL NULL maps to a Java null field.
				if (_cursor.isNull(_cursorIndexOfScore)) {
					_tmpScore = null;
				} else {
					_tmpScore = _cursor.getString(_cursorIndexOfScore);
				}
				final String _tmpConfidenceLevel;
				if (_cursor.isNull(_cursorIndexOfConfidenceLevel)) {
					_tmpConfidenceLevel = null;
				} else {
					_tmpConfidenceLevel = _cursor.getString(_cursorIndexOfConfidenceLevel);
				}
				final String _tmpRiskCategory;
				if (_cursor.isNull(_cursorIndexOfRiskCategory)) {
					_tmpRiskCategory = null;
				} else {
					_tmpRiskCategory = _cursor.getString(_cursorIndexOfRiskCategory);
				}
				final String _tmpLogDate;
				if (_cursor.isNull(_cursorIndexOfLogDate)) {
					_tmpLogDate = null;
				} else {
					_tmpLogDate = _cursor.getString(_cursorIndexOfLogDate);
				}
				_item = new CalculatedVScore(_tmpId, _tmpScore, _tmpConfidenceLevel, _tmpRiskCategory, _tmpLogDate);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
		}
	}
}
