/*
 * Serves TrainPhoneModelDao on a RoomDatabase with two reads of train_data_phone_model. readAll
 * returns a flow through TrainPhoneModelListCall that reruns on each change to the table. readById
 * runs one query through TrainPhoneModelSingleCall.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.trainPhoneModel;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.TrainPhoneModelDataPoints;

import jalleTix.TrainPhoneModelListCall;
import jalleTix.TrainPhoneModelSingleCall;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrainPhoneModelDao_Impl implements TrainPhoneModelDao {
  public final RoomDatabase database;

  public TrainPhoneModelDao_Impl(final RoomDatabase __db) {
    this.database = __db;
  }

  @Override
  public Flow<List<TrainPhoneModelDataPoints>> readAll() {
    final String _sql = "SELECT * FROM train_data_phone_model";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(database, false, new String[] {"train_data_phone_model"}, new TrainPhoneModelListCall(this, _statement));
  }

  // A one-off suspend read, not a flow: CoroutinesRoom.execute runs it once with a cancellation
  // signal, so cancelling the caller's coroutine can abort the query.
  @Override
  public Object readById(final int id, final Continuation<? super TrainPhoneModelDataPoints> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM train_data_phone_model WHERE id = ?", 1);
    // Fills the one ? placeholder; indexes start at 1 and the int id widens to long.
    _statement.bindLong(1, id);
    // One-shot read: the callable releases the statement itself.
    return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new TrainPhoneModelSingleCall(this, _statement), $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
