/*
 * Writes a list of Bluetooth device entities through the DAO's upsertion adapter inside one
 * database transaction. It returns Unit, so it fits the Callable<Unit> shape.
 */
package jalleTix;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import net.torrerio.sdk.hybrid_core_data.vskor.daos.bleDevices.BLDevicesDao_Impl;

public final class BLDevicesUpsertCallable implements Callable<Unit> {
    public final BLDevicesDao_Impl dao;
    public final List list;

    public BLDevicesUpsertCallable(BLDevicesDao_Impl dao, List list) {
        this.dao = dao;
        this.list = list;
    }

    @Override
    public Unit call() {
        // The transaction makes the whole list commit or roll back together.
        this.dao.__db.beginTransaction();
        try {
            this.dao.__upsertionAdapterOfDbBLDevice.upsert(this.list);
            this.dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // The commit happens only if setTransactionSuccessful was reached. If upsert throws,
            // every write in this call is rolled back.
            this.dao.__db.endTransaction();
        }
    }
}
