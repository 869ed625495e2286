/*
 * Runs a prepared Room query and maps each row to a RiskCategory holding an int id, four text
 * fence bounds and a risk class. The callable keeps the query until finalize() releases it on
 * collection, so call() can be run more than once. Each run opens a cursor, reads all rows into a
 * list and closes the cursor in finally.
 */
package jalleTix;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.torrerio.sdk.hybrid_core_data.vskor.daos.riskCategory.RiskCategoryDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.entities.RiskCategory;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RiskCategoryQuery implements Callable<List<RiskCategory>> {
  public final RoomSQLiteQuery query;

  public final RiskCategoryDao_Impl dao;

  public RiskCategoryQuery(RiskCategoryDao_Impl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public final void finalize() {
    // Releasing only on garbage collection keeps the query usable for every call() made before
    // then.
    query.release();
  }

  @Override
  public final List<RiskCategory> call() {
    // Uses the DAO's database field; false skips copying the cursor, and null gives no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
    try {
      // Six column positions are resolved by name on each call; if any is absent, the call throws
      // before mapping rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMinConfidenceLevelFence = CursorUtil.getColumnIndexOrThrow(_cursor, "min_confidence_level_fence");
      final int _cursorIndexOfMaxConfidenceLevelFence = CursorUtil.getColumnIndexOrThrow(_cursor, "max_confidence_level_fence");
      final int _cursorIndexOfMinVscoreFence = CursorUtil.getColumnIndexOrThrow(_cursor, "min_vscore_fence");
      final int _cursorIndexOfMaxVscoreFence = CursorUtil.getColumnIndexOrThrow(_cursor, "max_vscore_fence");
      final int _cursorIndexOfRiskClass = CursorUtil.getColumnIndexOrThrow(_cursor, "risk_class");
      // Preallocated to the row count; an empty result yields an empty list.
      final List<RiskCategory> _result = new ArrayList<RiskCategory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RiskCategory _item;
        final int _tmpId;
        // The id is read as an int with no NULL check.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpMin_confidence_level_fence;
        // The fence and class columns are text, and a NULL cell becomes null in the entity.
        if (_cursor.isNull(_cursorIndexOfMinConfidenceLevelFence)) {
          _tmpMin_confidence_level_fence = null;
        } else {
          _tmpMin_confidence_level_fence = _cursor.getString(_cursorIndexOfMinConfidenceLevelFence);
        }
        final String _tmpMax_confidence_level_fence;
        if (_cursor.isNull(_cursorIndexOfMaxConfidenceLevelFence)) {
          _tmpMax_confidence_level_fence = null;
        } else {
          _tmpMax_confidence_level_fence = _cursor.getString(_cursorIndexOfMaxConfidenceLevelFence);
        }
        final String _tmpMin_vscore_fence;
        if (_cursor.isNull(_cursorIndexOfMinVscoreFence)) {
          _tmpMin_vscore_fence = null;
        } else {
          _tmpMin_vscore_fence = _cursor.getString(_cursorIndexOfMinVscoreFence);
        }
        final String _tmpMax_vscore_fence;
        if (_cursor.isNull(_cursorIndexOfMaxVscoreFence)) {
          _tmpMax_vscore_fence = null;
        } else {
          _tmpMax_vscore_fence = _cursor.getString(_cursorIndexOfMaxVscoreFence);
        }
        final String _tmpRisk_class;
        if (_cursor.isNull(_cursorIndexOfRiskClass)) {
          _tmpRisk_class = null;
        } else {
          _tmpRisk_class = _cursor.getString(_cursorIndexOfRiskClass);
        }
        // Constructor order is id, confidence-level fences, vscore fences, then risk class,
        // matching the reads above.
        _item = new RiskCategory(_tmpId,_tmpMin_confidence_level_fence,_tmpMax_confidence_level_fence,_tmpMin_vscore_fence,_tmpMax_vscore_fence,_tmpRisk_class);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
