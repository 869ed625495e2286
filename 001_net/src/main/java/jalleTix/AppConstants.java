/*
 * Keeps DataStore preference keys and an SDK tag as static Kotlin Lazy holders, which the static
 * initializer creates from provider singletons. Each provider runs only when its holder's getValue
 * is first read. Kotlin's default lazy mode synchronizes that first read, so concurrent callers
 * get one instance.
 */
package jalleTix;

import androidx.datastore.preferences.core.Preferences;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppConstants {
    public static final Lazy<Preferences.Key<String>> deviceIdKey;
    public static final Lazy sdkTagName;
    public static final Lazy<Preferences.Key<String>> dailyDeviceIdKey;
    public static final Lazy<Preferences.Key<String>> deviceIdCreatedDateKey;
    public static final Lazy<Preferences.Key<String>> licenceKeyKey;
    public static final Lazy<Preferences.Key<String>> cloudEnabledKey;

    public static final AppConstants INSTANCE = new AppConstants();

    static {
        sdkTagName = LazyKt.lazy(SdkTagName.INSTANCE);
        deviceIdKey = LazyKt.lazy(DeviceIdKeyProvider.INSTANCE);
        dailyDeviceIdKey = LazyKt.lazy(DailyDeviceIdKeyProvider.INSTANCE);
        deviceIdCreatedDateKey = LazyKt.lazy(DeviceIdCreatedDateKeyProvider.INSTANCE);
        licenceKeyKey = LazyKt.lazy(LicenceKeyKeyProvider.INSTANCE);
        cloudEnabledKey = LazyKt.lazy(CloudEnabledKeyProvider.INSTANCE);
        // These two are created but never kept
        LazyKt.lazy(PrefKeyProviderM.INSTANCE);
        LazyKt.lazy(BooleanKeyProvider.INSTANCE);
    }

    /**
     * Reading the value runs SdkTagName on first use. The raw Lazy is cast to String here, so a
     * non-String value throws ClassCastException.
     */
    public static String getSdkTagName() {
        return (String) sdkTagName.getValue();
    }

}
