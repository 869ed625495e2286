/*
 * Runs a prepared Room query and maps each row to a CalculatedVScore holding a numeric id and four
 * text fields. The callable owns the query: call() may be repeated, and the query is released only
 * in finalize(). Each call opens and closes its own cursor.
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

public final class CalculatedVScoreQuery implements Callable<List<CalculatedVScore>> {
  public final RoomSQLiteQuery query;

  public final CalculatedVScoreDao_Impl dao;

  public CalculatedVScoreQuery(CalculatedVScoreDao_Impl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final void finalize() {
    // Reached only when the garbage collector reclaims the callable, which keeps the query
    // reusable until then.
    query.release();
  }

  @Override
  public final List<CalculatedVScore> call() {
    final Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
    try {
      // Columns are looked up by name once per call; a result missing any of the five columns
      // fails here before rows are read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfConfidenceLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "confidenceLevel");
      final int _cursorIndexOfRiskCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "riskCategory");
      final int _cursorIndexOfLogDate = CursorUtil.getColumnIndexOrThrow(_cursor, "logDate");
      // Sized to the row count; no rows give an empty list.
      final List<CalculatedVScore> _result = new ArrayList<CalculatedVScore>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CalculatedVScore _item;
        final long _tmpId;
        // The id is read as a long with no NULL check, unlike the text columns below.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpScore;
        // A NULL text cell maps to a null field; the check repeats for each text column.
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
        _item = new CalculatedVScore(_tmpId,_tmpScore,_tmpConfidenceLevel,_tmpRiskCategory,_tmpLogDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor whether the loop completes or throws.
      _cursor.close();
    }
  }
}
