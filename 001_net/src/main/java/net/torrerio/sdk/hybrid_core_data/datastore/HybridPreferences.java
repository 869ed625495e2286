/*
 * Combines the device id, cloud flag, service call date and feature contracts with Context-based
 * accessors for a licence key, a first-registration flag, an ETag string and a settings string,
 * giving implementations a single preferences type to provide.
 */
package net.torrerio.sdk.hybrid_core_data.datastore;

import android.content.Context;

import net.torrerio.sdk.hybrid_core_data.datastore.featureLibs.HybridFeature;
import net.torrerio.sdk.hybrid_core_data.datastore.serviceCallDates.HybridServiceCall;
import net.torrerio.sdk.hybrid_core_data.deviceId.HybridDeviceId;

public interface HybridPreferences extends HybridDeviceId, HybridOnCloud , HybridServiceCall,HybridFeature {

    public String getLicenceKey(Context context);

    public void saveLicenceKey(Context context,String value);

    public boolean isFirstRegisterDone(Context context);

    /**
     * Takes no value, so it can only mark registration as done; nothing in this interface clears
     * the flag.
     */
    public void saveFirstRegisterDone(Context context);

    public String loadETag(Context context);

    public void saveETag(Context context, String eTag);

    public String getSettings(Context context);

    public void saveSettings(Context context, String settings);
}
