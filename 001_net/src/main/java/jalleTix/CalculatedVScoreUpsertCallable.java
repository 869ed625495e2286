/*
 * Upserts one CalculatedVScore inside a transaction and returns the row id reported by the DAO's
 * upsertion adapter.
 */
package jalleTix;

import java.util.concurrent.Callable;

import net.torrerio.sdk.hybrid_core_data.vskor.daos.calculatedVScore.CalculatedVScoreDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.entities.CalculatedVScore;

public final class CalculatedVScoreUpsertCallable implements Callable<Long> {
  public final CalculatedVScoreDao_Impl dao;

  public final CalculatedVScore score;

  public CalculatedVScoreUpsertCallable(CalculatedVScoreDao_Impl dao, CalculatedVScore score) {
    this.dao = dao;
    this.score = score;
  }

  @Override
  public final Long call() {
    dao.__db.beginTransaction();
    try {
      Long _result = dao.__upsertionAdapterOfCalculatedVScore.upsertAndReturnId(score);
      // Marked successful only after the upsert returns; if the upsert throws, endTransaction in
      // finally rolls the work back.
      dao.__db.setTransactionSuccessful();
      return _result;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
