/*
 * Serves RiskCategoryDao on a RoomDatabase. readAll returns a flow from CoroutinesRoom.createFlow
 * that runs its query through RiskCategoryQuery and reruns it whenever risk_class changes.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.daos.riskCategory;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import net.torrerio.sdk.hybrid_core_data.vskor.entities.RiskCategory;

import jalleTix.RiskCategoryQuery;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RiskCategoryDao_Impl implements RiskCategoryDao {
  public final RoomDatabase database;

  public RiskCategoryDao_Impl(final RoomDatabase __db) {
    this.database = __db;
  }

  @Override
  public Flow<List<RiskCategory>> readAll() {
    // RiskCategory rows live in the table risk_class, which is also the table name watched below.
    final String _sql = "SELECT * FROM risk_class";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false keeps the read outside a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {"risk_class"}, new RiskCategoryQuery(this, _statement));
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
