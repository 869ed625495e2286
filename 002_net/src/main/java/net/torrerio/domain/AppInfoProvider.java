package net.torrerio.domain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's facts for the SDK's measurements and uploads, read from Android's services. init()
 * gives it the app's context; the connection type that callers name is Wi-Fi, the only one it
 * reads here.
 */
public class AppInfoProvider {

    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private static final AppInfoProvider instance = new AppInfoProvider();

    public static void init(Context context, int connectionType) {
        AppInfoProvider.context = context.getApplicationContext();
    }

    public static AppInfoProvider getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The Wi-Fi connection as WifiManager reports it now.
     */
    public static WifiInfo getWifiInfo() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }

    /**
     * The app's id and version.
     */
    public void appendBasicJson(JSONObject json) throws JSONException {
        json.put("appUID", context.getPackageName());
        try {
            json.put("applicationVersion", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
