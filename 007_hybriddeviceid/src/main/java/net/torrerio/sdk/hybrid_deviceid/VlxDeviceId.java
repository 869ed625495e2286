/*
 * Declares one contract: given an Android Context, return a device identifier string.
 */
package net.torrerio.sdk.hybrid_deviceid;

import android.content.Context;

public interface VlxDeviceId {
    String getDeviceId(Context context);
}
