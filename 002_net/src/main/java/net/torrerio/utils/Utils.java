/*
 * Static readers of device state, each of which asks an Android system service or settings store
 * again on every call, with nothing cached. They cover battery, identifiers, SIM and network
 * countries, network mode, memory and external storage. The private helpers fetch the
 * TelephonyManager and a newly filled MemoryInfo for the public getters.
 */
package net.torrerio.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Static helpers that read the device's state from Android's services.
 */
public class Utils {

    /**
     * The battery's charge in percent, as BatteryManager reports it.
     */
    public static int getBatteryLevel(Context context) {
        BatteryManager batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getSimCountryIso(Context context) {
        // The SIM's country comes from the card. The network's country, read below, can differ
        // from it while the phone roams.
        return telephony(context).getSimCountryIso();
    }

    /**
     * The country of the network the phone is registered on.
     */
    public static String getNetworkCountryIso(Context context) {
        return telephony(context).getNetworkCountryIso();
    }

    /**
     * The network mode chosen in the phone's settings (Settings.Global "preferred_network_mode"),
     * or -1 when none is stored.
     */
    public static int getPreferredNetworkMode(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "preferred_network_mode", -1);
    }

    public static long getAvailableMemory(Context context) {
        // Each memory getter fills a new MemoryInfo, so available and total memory read one after
        // the other come from two separate snapshots.
        return memoryInfo(context).availMem;
    }

    public static long getTotalMemory(Context context) {
        return memoryInfo(context).totalMem;
    }

    public static long getExternalFreeSpace() {
        // Both space getters ask the external storage directory's file system again on each call,
        // and give their result in bytes.
        return Environment.getExternalStorageDirectory().getFreeSpace();
    }

    public static long getExternalTotalSpace() {
        return Environment.getExternalStorageDirectory().getTotalSpace();
    }

    public static <T> T firstNonNull(T first, T second) {
        // Only a null first picks second, so when both are null the result is null.
        return first != null ? first : second;
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        // getMemoryInfo fills the object passed to it instead of returning one, which is why an
        // empty MemoryInfo is made first.
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        return memoryInfo;
    }
}
