/*
 * Upserts one PhoneModel through the DAO's upsertion adapter inside a transaction, and returns the
 * row id as a boxed Long.
 */
package jalleTix;

import java.util.concurrent.Callable;

import net.torrerio.sdk.hybrid_core_data.vskor.daos.phoneModel.PhoneModelDao_Impl;
import net.torrerio.sdk.hybrid_core_data.vskor.entities.PhoneModel;

public final class PhoneModelUpsertCallable implements Callable<Long> {
    public final PhoneModelDao_Impl dao;
    public final PhoneModel model;

    public PhoneModelUpsertCallable(PhoneModelDao_Impl dao, PhoneModel phoneModel) {
        this.dao = dao;
        this.model = phoneModel;
    }

    @Override
    public Long call() {
        Long result;
        this.dao.__db.beginTransaction();
        try {
            // upsertAndReturnId runs in the transaction, and its id is captured before the commit
            // is marked.
            long _result = this.dao.__upsertionAdapterOfPhoneModel.upsertAndReturnId(this.model);
            this.dao.__db.setTransactionSuccessful();
            result = Long.valueOf(_result);
        } finally {
            this.dao.__db.endTransaction();
        }
        // The return happens after endTransaction. If upsert threw, the exception propagates
        // instead and no result is returned.
        return result;
    }
}
