/*
 * Implements the fence data-point count DAO with a single reactive read. Room wraps the SELECT
 * over fence_datapoint_count in a Flow that emits a fresh result after each change Room records to
 * that table.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceDataPointCount;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.FenceDataPointCount;

import jalleTix.FenceDataPointCountQuery;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FenceDataPointCountDao_Impl implements FenceDataPointCountDao {
  public final RoomDatabase __db;

  public FenceDataPointCountDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Flow<List<FenceDataPointCount>> readAll() {
    // SELECT * has no WHERE clause, so the acquire call below reserves zero bind slots.
    final String _sql = "SELECT * FROM fence_datapoint_count";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"fence_datapoint_count"}, new FenceDataPointCountQuery(this, _statement));
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
