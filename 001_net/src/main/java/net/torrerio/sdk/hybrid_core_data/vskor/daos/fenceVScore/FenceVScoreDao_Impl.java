/*
 * Serves FenceVScoreDao on a RoomDatabase. readAll builds a query over fence_vscore, wraps it in
 * FenceVScoreQuery and hands it to CoroutinesRoom.createFlow, which reruns it whenever that table
 * is invalidated.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceVScore;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.FenceVScore;

import jalleTix.FenceVScoreQuery;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FenceVScoreDao_Impl implements FenceVScoreDao {
  public final RoomDatabase database;

  public FenceVScoreDao_Impl(final RoomDatabase __db) {
    this.database = __db;
  }

  @Override
  public Flow<List<FenceVScore>> readAll() {
    final String _sql = "SELECT * FROM fence_vscore";
    // 0 bind arguments, matching the SQL, which has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs each query outside a transaction; the array lists the tables watched for changes.
    return CoroutinesRoom.createFlow(database, false, new String[] {"fence_vscore"}, new FenceVScoreQuery(this, _statement));
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
