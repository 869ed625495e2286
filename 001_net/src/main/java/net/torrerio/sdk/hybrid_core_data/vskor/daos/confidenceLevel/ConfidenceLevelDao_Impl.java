/*
 * Implements the read-only confidence-level DAO. readAll acquires a pooled query with no bind
 * arguments and hands it to Room's Flow builder, which runs it outside an explicit transaction and
 * re-runs it each time confidence_level_method_config changes.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.confidenceLevel;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.ConfidenceLevel;

import jalleTix.ConfidenceLevelCall;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfidenceLevelDao_Impl implements ConfidenceLevelDao {
  public final RoomDatabase __db;

  public ConfidenceLevelDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Flow<List<ConfidenceLevel>> readAll() {
    final String _sql = "SELECT * FROM confidence_level_method_config";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"confidence_level_method_config"}, new ConfidenceLevelCall(this, _statement));
  }

  // Returns an empty list because these queries need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
