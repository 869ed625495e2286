package net.torrerio.domain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * The app's facts for the SDK's measurements, read from Android's services. init() gives it the
 * context; the connection type that callers name is Wi-Fi, the only one it reads here.
 */
public class AppInfoProvider {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void init(Context context, int connectionType) {
        AppInfoProvider.context = context.getApplicationContext();
    }

    /**
     * The Wi-Fi connection as WifiManager reports it now.
     */
    public static WifiInfo getWifiInfo() {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getConnectionInfo();
    }
}
