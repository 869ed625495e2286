/*
 * Declares a single operation that reports a screen size as a String, given an Android Context.
 */
package net.torrerio.sdk.hybrid_core_models;

import android.content.Context;

public interface DeviceApi {
    String getScreenSize(Context context);
}
