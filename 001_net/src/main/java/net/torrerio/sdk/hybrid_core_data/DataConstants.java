/*
 * Holds the data layer's shared strings and flags as lazily built values. Each static Lazy wraps a
 * provider object, and the matching getter on the INSTANCE singleton unwraps the value and casts
 * it. No value is computed until its getter, or getValue on the field, first runs; after that,
 * every later call returns the same result. The class keeps no other state, so call order does not
 * matter.
 */
package net.torrerio.sdk.hybrid_core_data;

import kotlin.Lazy;
import kotlin.LazyKt;

import jalleTix.DeviceIdCreatedKey;
import jalleTix.DeviceIdDailyKey;
import jalleTix.DeviceIdUniqueProvider;
import jalleTix.EmptyStringProvider;
import jalleTix.FalseProvider;
import jalleTix.CloudEnabledKey;
import jalleTix.DataStoreNameProvider;
import jalleTix.HmacAlgorithmProvider;
import jalleTix.JwtTokenKey;
import jalleTix.LicenseKeyName;
import jalleTix.PipeSeparatorProvider;
import jalleTix.SdkTagName;
import jalleTix.TokenExpiredSupplier;
import jalleTix.TrueProvider;

public final class DataConstants {
    /**
     * Singleton through which the getters are reached; the Lazy fields themselves are static and
     * shared by all callers.
     */
    public static final DataConstants INSTANCE = new DataConstants();
    /**
     * LazyKt.lazy with only an initializer is synchronized, so concurrent first reads run the
     * provider once and every thread sees that single result. A provider that throws leaves the
     * value unset, and the next read tries again.
     */
    public static final Lazy EMPTY_STRING = LazyKt.lazy(EmptyStringProvider.INSTANCE);
    public static final Lazy FALSE_VALUE = LazyKt.lazy(FalseProvider.INSTANCE);
    public static final Lazy TRUE_VALUE = LazyKt.lazy(TrueProvider.INSTANCE);
    public static final Lazy SDK_TAG_NAME = LazyKt.lazy(SdkTagName.INSTANCE);
    public static final Lazy PIPE_SEPARATOR = LazyKt.lazy(PipeSeparatorProvider.INSTANCE);
    public static final Lazy DATA_STORE_NAME = LazyKt.lazy(DataStoreNameProvider.INSTANCE);
    public static final Lazy DEVICE_ID_UNIQUE = LazyKt.lazy(DeviceIdUniqueProvider.INSTANCE);
    public static final Lazy DEVICE_ID_DAILY_KEY = LazyKt.lazy(DeviceIdDailyKey.INSTANCE);
    public static final Lazy DEVICE_ID_CREATED_KEY = LazyKt.lazy(DeviceIdCreatedKey.INSTANCE);
    public static final Lazy LICENSE_KEY_NAME = LazyKt.lazy(LicenseKeyName.INSTANCE);
    public static final Lazy CLOUD_ENABLED_KEY = LazyKt.lazy(CloudEnabledKey.INSTANCE);
    public static final Lazy JWT_TOKEN_KEY = LazyKt.lazy(JwtTokenKey.INSTANCE);
    public static final Lazy TOKEN_EXPIRED = LazyKt.lazy(TokenExpiredSupplier.INSTANCE);
    public static final Lazy HMAC_ALGORITHM = LazyKt.lazy(HmacAlgorithmProvider.INSTANCE);

    /**
     * Private so that INSTANCE stays the only instance.
     */
    private DataConstants() {
    }

    /**
     * Each getter casts the raw Lazy value to its declared type, so a provider returning another
     * type fails here with ClassCastException, not when the field is created.
     */
    public final String getEmptyString() {
        return (String)EMPTY_STRING.getValue();
    }

    /**
     * The Boolean is unboxed here, so a null from the provider would throw NullPointerException.
     */
    public final boolean getFalseValue() {
        return ((Boolean)FALSE_VALUE.getValue()).booleanValue();
    }

    public final boolean getTrueValue() {
        return ((Boolean)TRUE_VALUE.getValue()).booleanValue();
    }

    public final String getSdkTagName() {
        return (String)SDK_TAG_NAME.getValue();
    }

    public final String getPipeSeparator() {
        return (String)PIPE_SEPARATOR.getValue();
    }

    public final String getDataStoreName() {
        return (String)DATA_STORE_NAME.getValue();
    }

    public final String getDeviceIdUnique() {
        return (String)DEVICE_ID_UNIQUE.getValue();
    }

    public final String getDeviceIdDailyKey() {
        return (String)DEVICE_ID_DAILY_KEY.getValue();
    }

    public final String getDeviceIdCreatedKey() {
        return (String)DEVICE_ID_CREATED_KEY.getValue();
    }

    public final String getLicenseKeyName() {
        return (String)LICENSE_KEY_NAME.getValue();
    }

    public final String getCloudEnabledKey() {
        return (String)CLOUD_ENABLED_KEY.getValue();
    }

    public final String getJwtTokenKey() {
        return (String)JWT_TOKEN_KEY.getValue();
    }

    public final String getTokenExpired() {
        return (String)TOKEN_EXPIRED.getValue();
    }

    public final String getHmacAlgorithm() {
        return (String)HMAC_ALGORITHM.getValue();
    }
}
