/*
 * Implements the score DAO on a RoomDatabase. The save runs an upsert callable inside a
 * transaction on a coroutine. Both reads build a pooled SQL statement and wrap it in a Flow that
 * re-runs whenever calculated_vscore is invalidated. The upsertion adapter pairs an insert adapter
 * with an update adapter, so saving a record whose key already exists updates it instead of
 * failing.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.calculatedVScore;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.CalculatedVScore;

import jalleTix.CalculatedVScoreInsertAdapter;
import jalleTix.CalculatedVScoreUpdateAdapter;
import jalleTix.CalculatedVScoreUpsertCallable;
import jalleTix.CalculatedVScoreQuery;
import jalleTix.CalculatedVScoreCall;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CalculatedVScoreDao_Impl implements CalculatedVScoreDao {
  public final RoomDatabase __db;

  public final EntityUpsertionAdapter<CalculatedVScore> __upsertionAdapterOfCalculatedVScore;

  public CalculatedVScoreDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__upsertionAdapterOfCalculatedVScore = new EntityUpsertionAdapter<CalculatedVScore>(new CalculatedVScoreInsertAdapter(__db), new CalculatedVScoreUpdateAdapter(__db));
  }

  @Override
  public Object saveCalculatedVScore(final CalculatedVScore vscore,
      final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new CalculatedVScoreUpsertCallable(this, vscore), $completion);
  }

  @Override
  public Flow<List<CalculatedVScore>> readAll() {
    final String _sql = "SELECT * FROM calculated_vscore";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"calculated_vscore"}, new CalculatedVScoreQuery(this, _statement));
  }

  @Override
  public Flow<List<CalculatedVScore>> readScoreFor(final String today) {
    final String _sql = "SELECT * FROM calculated_vscore WHERE logDate = ?";
    // The second argument is the number of bind slots; one slot is reserved for the logDate
    // placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bind indices start at 1. A null day binds SQL NULL, and because logDate = NULL is never true
    // in SQL, that Flow emits no matching rows.
    if (today == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, today);
    }
    // Only calculated_vscore is observed, so writes to other tables do not re-run this query.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"calculated_vscore"}, new CalculatedVScoreCall(this, _statement));
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
