/*
 * Holds the SDK's service endpoint strings. Each one comes from a native method as an encrypted
 * Base64 string and is decrypted once, when the class is initialized. The static block loads the
 * veloxitysdk library, then passes every native result through AESUtil.decrypt, which starts
 * AESUtil's own initialization on first use. The fields are final, so their values stay fixed for
 * the life of the class loader, and a field whose decryption fails stays null without stopping
 * initialization.
 */
package net.torrerio.sdk;

import net.torrerio.sdk.hybrid_common.LogUtils;

public class ServiceURL {
    private static final String logTag = LogUtils.INSTANCE.makeLogTag("ServiceURL");

    static native String getActivationStatus();

    static final String activationStatus;

    static native String getActivityData();

    static final String activityData;

    static native String getAwareness();

    static final String awareness;

    static native String getDevicePlaylistAll();

    static final String devicePlaylistAll;

    static native String getDevicePlaylistAdd();

    static final String devicePlaylistAdd;

    static native String getDevicePlaylistRemove();

    static final String devicePlaylistRemove;

    static native String getDevicePlaylistUpdate();

    static final String devicePlaylistUpdate;

    static native String getDeviceRegister();

    static final String deviceRegister;

    static native String getDeviceSettings();

    static final String deviceSettings;

    static native String getDeviceStatus();

    static final String deviceStatus;

    static native String getEventList();

    static final String eventList;

    static native String getPnToken();

    static final String pnToken;

    static native String getRtcoNotify();

    static final String rtcoNotify;

    static native String getRtcoOfferStatus();

    /**
     * Public, like deviceSaveLocation, so callers outside the package can read it; the other
     * endpoint fields are package-private.
     */
    public static final String rtcoOfferStatus;

    static native String getSaveSpeedInfo();

    static final String saveSpeedInfo;

    static native String getSynthNotifyReceive();

    static final String synthNotifyReceive;

    static native String getSynthResult();

    static final String synthResult;

    static native String getUpdateFeatureVal();

    static final String updateFeatureVal;

    static native String getUserCustomize();

    static final String userCustomize;

    static native String getUserRegister();

    static final String userRegister;

    static native String getCaptivePortal();

    static final String captivePortal;

    static native String getOfflineEvent();

    static final String offlineEvent;

    static native String getDeviceSaveLocation();

    public static final String deviceSaveLocation;


    static {
        // The library must be loaded before the native getters below are called; a load failure is
        // ignored here.
        try {
            System.loadLibrary("veloxitysdk");
        } catch (UnsatisfiedLinkError | Exception ignored) {
        }

        // Each line decrypts on its own, so their order does not matter, and a null result leaves
        // only that field null. For example, if getAwareness returned text that is not valid
        // Base64 ciphertext, awareness would be null while the other fields still hold their
        // decrypted values.
        activationStatus = AESUtil.decrypt(getActivationStatus());
        activityData = AESUtil.decrypt(getActivityData());
        awareness = AESUtil.decrypt(getAwareness());
        devicePlaylistAll = AESUtil.decrypt(getDevicePlaylistAll());
        devicePlaylistAdd = AESUtil.decrypt(getDevicePlaylistAdd());
        devicePlaylistRemove = AESUtil.decrypt(getDevicePlaylistRemove());
        devicePlaylistUpdate = AESUtil.decrypt(getDevicePlaylistUpdate());
        deviceRegister = AESUtil.decrypt(getDeviceRegister());
        deviceSettings = AESUtil.decrypt(getDeviceSettings());
        deviceStatus = AESUtil.decrypt(getDeviceStatus());
        eventList = AESUtil.decrypt(getEventList());
        pnToken = AESUtil.decrypt(getPnToken());
        deviceSaveLocation = AESUtil.decrypt(getDeviceSaveLocation());
        rtcoNotify = AESUtil.decrypt(getRtcoNotify());
        rtcoOfferStatus = AESUtil.decrypt(getRtcoOfferStatus());
        saveSpeedInfo = AESUtil.decrypt(getSaveSpeedInfo());
        synthNotifyReceive = AESUtil.decrypt(getSynthNotifyReceive());
        synthResult = AESUtil.decrypt(getSynthResult());
        updateFeatureVal = AESUtil.decrypt(getUpdateFeatureVal());
        userCustomize = AESUtil.decrypt(getUserCustomize());
        userRegister = AESUtil.decrypt(getUserRegister());
        captivePortal = AESUtil.decrypt(getCaptivePortal());
        offlineEvent = AESUtil.decrypt(getOfflineEvent());
    }

    /**
     * Mutable and not set by the static block, so it stays null until some other code assigns it.
     */
    static String cachedUrl = null;
}
