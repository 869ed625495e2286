/*
 * Implements the fence standard-deviation DAO. readAll builds an argument-free query on
 * fence_stdev and returns Room's Flow, which re-runs the query whenever that table is invalidated.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.fenceStDev;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.FenceStDev;

import jalleTix.FenceStDevQuery;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FenceStDevDao_Impl implements FenceStDevDao {
  public final RoomDatabase __db;

  public FenceStDevDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Flow<List<FenceStDev>> readAll() {
    final String _sql = "SELECT * FROM fence_stdev";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array lists what the Flow observes. It must name every table the query reads, or
    // changes to a missing table would not be emitted.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"fence_stdev"}, new FenceStDevQuery(this, _statement));
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
