/*
 * Contract for storing and reading back the date a given HybridCall was made, using an Android
 * Context.
 */
package net.torrerio.sdk.hybrid_core_data.datastore.serviceCallDates;

import android.content.Context;

public interface  HybridServiceCall {
    public void saveServiceCallDate(Context context, HybridCall service);
    public String getServiceCallDate(Context context, final HybridCall service);
}
