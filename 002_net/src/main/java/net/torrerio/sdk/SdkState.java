package net.torrerio.sdk;

import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;

/**
 * Whether the SDK runs: on Android 5.0 and above, once the host has enabled it (the default
 * preference "torrerio_sdk_enabled").
 */
public class SdkState {

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("torrerio_sdk_enabled", false);
    }
}
