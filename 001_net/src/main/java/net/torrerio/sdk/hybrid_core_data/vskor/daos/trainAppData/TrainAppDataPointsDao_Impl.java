/*
 * Serves TrainAppDataPointsDao on a RoomDatabase. readAll returns a flow from
 * CoroutinesRoom.createFlow that runs the query through TrainAppDataPointsCall and reruns it
 * whenever Room invalidates train_data_app_data_points.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.trainAppData;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.TrainAppDataPoints;

import jalleTix.TrainAppDataPointsCall;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrainAppDataPointsDao_Impl implements TrainAppDataPointsDao {
  public final RoomDatabase database;

  public TrainAppDataPointsDao_Impl(final RoomDatabase __db) {
    this.database = __db;
  }

  @Override
  public Flow<List<TrainAppDataPoints>> readAll() {
    final String _sql = "SELECT * FROM train_data_app_data_points";
    // No arguments are bound, so the count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false reads outside a transaction; the table array must name the same table as the SQL for
    // updates to arrive.
    return CoroutinesRoom.createFlow(database, false, new String[] {"train_data_app_data_points"}, new TrainAppDataPointsCall(this, _statement));
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
