package net.torrerio.sdk;

import android.content.Context;
import android.preference.PreferenceManager;

import net.torrerio.manager.ConfigManager;

/**
 * The push registration's settings, kept in the app's default SharedPreferences like the rest of
 * the SDK's settings.
 */
public class SdkPreferences {

    private static final String DEVICE_ID = "torrerio_device_id";
    private static final SdkPreferences instance = new SdkPreferences();

    public static SdkPreferences getInstance() {
        return instance;
    }

    public String getDeviceId(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(DEVICE_ID, null);
    }

    public void saveDeviceId(Context context, String deviceId) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(DEVICE_ID, deviceId).apply();
    }

    /**
     * The app's key: its licence key.
     */
    public String getAppKey(Context context) {
        return ConfigManager.getInstance().getLicenseKey(context);
    }
}
