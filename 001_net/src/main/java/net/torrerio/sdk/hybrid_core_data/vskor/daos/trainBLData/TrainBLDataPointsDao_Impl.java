/*
 * Serves TrainBLDataPointsDao on a RoomDatabase. readAll wraps a query over
 * train_data_bluetooth_data_points in TrainBLDataPointsCall and hands it to
 * CoroutinesRoom.createFlow, which reruns it each time that table is invalidated.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.trainBLData;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.TrainBLDataPoints;

import jalleTix.TrainBLDataPointsCall;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrainBLDataPointsDao_Impl implements TrainBLDataPointsDao {
  public final RoomDatabase database;

  public TrainBLDataPointsDao_Impl(final RoomDatabase __db) {
    this.database = __db;
  }

  @Override
  public Flow<List<TrainBLDataPoints>> readAll() {
    final String _sql = "SELECT * FROM train_data_bluetooth_data_points";
    // 0 bind arguments, matching the SQL, which has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false: no transaction around the read; only the bluetooth data point table is watched for
    // changes.
    return CoroutinesRoom.createFlow(database, false, new String[] {"train_data_bluetooth_data_points"}, new TrainBLDataPointsCall(this, _statement));
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
