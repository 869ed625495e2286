/*
 * Writes the device model, the fixed OS name "Android" and the OS release into an upload's JSON
 * through one shared instance. Each call replaces those three keys if the object already holds
 * them.
 */
package net.torrerio.domain;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's facts for the uploads, as Android's Build reports them.
 */
public class DeviceInfoProvider {

    private static final DeviceInfoProvider instance = new DeviceInfoProvider();

    public static DeviceInfoProvider getInstance() {
        return instance;
    }

    public void appendBasicJson(JSONObject json) throws JSONException {
        json.put("deviceModel", Build.MODEL);
        json.put("osName", "Android");
        json.put("osVersion", Build.VERSION.RELEASE);
    }
}
