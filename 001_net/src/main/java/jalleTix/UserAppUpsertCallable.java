/*
 * Upserts the given UserApp list inside a single transaction on the DAO's database. Because
 * endTransaction runs in finally and commits only after setTransactionSuccessful, a failure in
 * upsert rolls back every row.
 */
package jalleTix;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import net.torrerio.sdk.hybrid_core_data.vskor.daos.userApps.UserAppsDao_Impl;

public final class UserAppUpsertCallable implements Callable<Unit> {
  public final List apps;
  public final UserAppsDao_Impl dao;

  public UserAppUpsertCallable(UserAppsDao_Impl dao, List apps) {
    this.dao = dao;
    this.apps = apps;
  }

  @Override
  public final Unit call() {
      dao.__db.beginTransaction();
      try {
          dao.__upsertionAdapterOfUserApp.upsert(apps);
          dao.__db.setTransactionSuccessful();
          return Unit.INSTANCE;
      } finally {
          dao.__db.endTransaction();
      }
  }
}
