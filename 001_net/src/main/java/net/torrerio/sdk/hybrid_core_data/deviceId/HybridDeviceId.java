/*
 * Supplies a daily device identifier and a unique one, each obtained from a Context.
 */
package net.torrerio.sdk.hybrid_core_data.deviceId;

import android.content.Context;

public interface  HybridDeviceId {
    public String getDailyDeviceId(Context context);

    public String getUniqueDeviceId(Context context);
}
