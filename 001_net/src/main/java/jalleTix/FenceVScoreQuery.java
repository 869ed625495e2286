/*
 * Runs a prepared Room query against the DAO's database and maps each row to a FenceVScore built
 * from an int id and four text fields. The callable owns the query: call() can run repeatedly, and
 * finalize() releases the query only once the object is collected. Each call opens a fresh cursor
 * and closes it before leaving.
 */
package jalleTix;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceVScore.FenceVScoreDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.entities.FenceVScore;

public final class FenceVScoreQuery implements Callable<List<FenceVScore>> {
  public final RoomSQLiteQuery query;

  public final FenceVScoreDao_Impl dao;

  public FenceVScoreQuery(FenceVScoreDao_Impl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final void finalize() {
    // Deferred to garbage collection so that repeated call() invocations keep a live query.
    query.release();
  }

  @Override
  public final List<FenceVScore> call() {
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // Columns are located by name once per call; a missing column such as max_value aborts the
      // call before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMinScoreFence = CursorUtil.getColumnIndexOrThrow(_cursor, "min_score_fence");
      final int _cursorIndexOfMaxScoreFence = CursorUtil.getColumnIndexOrThrow(_cursor, "max_score_fence");
      final int _cursorIndexOfMinValue = CursorUtil.getColumnIndexOrThrow(_cursor, "min_value");
      final int _cursorIndexOfMaxValue = CursorUtil.getColumnIndexOrThrow(_cursor, "max_value");
      // Capacity matches the row count; zero rows return an empty list.
      final List<FenceVScore> _result = new ArrayList<FenceVScore>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FenceVScore _item;
        final int _tmpId;
        // Read as an int without a NULL check; the four fence and value columns below are text and
        // may be null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpMin_score_fence;
        // A NULL cell yields a null field, and the same holds for every text column here.
        if (_cursor.isNull(_cursorIndexOfMinScoreFence)) {
          _tmpMin_score_fence = null;
        } else {
          _tmpMin_score_fence = _cursor.getString(_cursorIndexOfMinScoreFence);
        }
        final String _tmpMax_score_fence;
        if (_cursor.isNull(_cursorIndexOfMaxScoreFence)) {
          _tmpMax_score_fence = null;
        } else {
          _tmpMax_score_fence = _cursor.getString(_cursorIndexOfMaxScoreFence);
        }
        final String _tmpMin_value;
        if (_cursor.isNull(_cursorIndexOfMinValue)) {
          _tmpMin_value = null;
        } else {
          _tmpMin_value = _cursor.getString(_cursorIndexOfMinValue);
        }
        final String _tmpMax_value;
        if (_cursor.isNull(_cursorIndexOfMaxValue)) {
          _tmpMax_value = null;
        } else {
          _tmpMax_value = _cursor.getString(_cursorIndexOfMaxValue);
        }
        _item = new FenceVScore(_tmpId,_tmpMin_score_fence,_tmpMax_score_fence,_tmpMin_value,_tmpMax_value);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Placed in finally so the cursor closes even when a read throws.
      _cursor.close();
    }
  }
}
