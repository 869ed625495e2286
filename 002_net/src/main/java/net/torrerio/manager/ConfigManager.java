/*
 * Reads the SDK's server URL and licence key as strings from the app's default SharedPreferences.
 * It does this through one lazily created instance, and it reads the preferences afresh on each
 * call.
 */
package net.torrerio.manager;

import android.content.Context;
import android.preference.PreferenceManager;

import net.torrerio.utils.ServerConfig;

/**
 * The SDK's settings, kept in the app's default SharedPreferences.
 */
public class ConfigManager {

    private static ConfigManager instance;

    private ConfigManager() {
    }

    /**
     * The lock makes concurrent first calls create only one instance.
     */
    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    /**
     * Returns null when the key is not stored.
     */
    public String getSetting(Context context, String name) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(name, null);
    }

    /**
     * The stored server URL, or ServerConfig.BASE_ADDRESS when none is stored.
     */
    public String getServerUrl(Context context) {
        String url = getSetting(context, "torrerio_server_url");
        return url != null ? url : ServerConfig.BASE_ADDRESS;
    }

    public String getLicenseKey(Context context) {
        // Unlike getServerUrl, this has no default and gives null when no key is stored.
        return getSetting(context, "torrerio_license_key");
    }
}
