/*
 * Implements the low fence standard-deviation DAO the same way as the other read-only DAOs. It
 * runs one argument-free query on fence_stdev_low, wrapped in a Room Flow that re-queries after
 * each change to that table.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceStDevLow;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.FenceStDevLow;

import jalleTix.FenceStDevLowQuery;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FenceStDevLowDao_Impl implements FenceStDevLowDao {
  public final RoomDatabase __db;

  public FenceStDevLowDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Flow<List<FenceStDevLow>> readAll() {
    final String _sql = "SELECT * FROM fence_stdev_low";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"fence_stdev_low"}, new FenceStDevLowQuery(this, _statement));
  }

  // Reports that this DAO needs no type converters, so the returned list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
