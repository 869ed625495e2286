package net.torrerio.utils;

import android.content.Context;
import android.os.BatteryManager;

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
}
