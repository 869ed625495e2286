/*
 * Upserts a list of scanned devices through the DAO's upsertion adapter inside one transaction and
 * returns Unit.
 */
package jalleTix;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import net.torrerio.sdk.hybrid_core_data.hybridDbs.daos.ScannedBLDevicesDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ScannedBLDeviceUpsertCallable implements Callable<Unit> {
  public final List items;

  public final ScannedBLDevicesDao_Impl dao;

  public ScannedBLDeviceUpsertCallable(ScannedBLDevicesDao_Impl dao, List items) {
    this.dao = dao;
    this.items = items;
  }

  @Override
  public final Unit call() {
    dao.database.beginTransaction();
    try {
      dao.upsertionAdapter.upsert(items);
      // Reached only if every item upserts; a throw skips this line, and endTransaction then rolls
      // back the whole list.
      dao.database.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.database.endTransaction();
    }
  }
}
