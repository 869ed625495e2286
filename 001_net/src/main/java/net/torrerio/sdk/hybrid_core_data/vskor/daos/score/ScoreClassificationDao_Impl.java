/*
 * Serves ScoreClassificationDao on a RoomDatabase. readAll returns a flow from
 * CoroutinesRoom.createFlow that maps rows through ScoreClassificationCall and requeries
 * score_classification each time that table changes.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.score;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.ScoreClassification;

import jalleTix.ScoreClassificationCall;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScoreClassificationDao_Impl implements ScoreClassificationDao {
  public final RoomDatabase database;

  public ScoreClassificationDao_Impl(final RoomDatabase __db) {
    this.database = __db;
  }

  @Override
  public Flow<List<ScoreClassification>> readAll() {
    final String _sql = "SELECT * FROM score_classification";
    // 0 is the bind-argument count; the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false reads without a transaction; only score_classification is watched, so changes to other
    // tables emit nothing.
    return CoroutinesRoom.createFlow(database, false, new String[] {"score_classification"}, new ScoreClassificationCall(this, _statement));
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
