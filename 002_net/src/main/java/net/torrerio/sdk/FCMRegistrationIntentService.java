/*
 * Registers this device for push messages. It first stores any device id passed in the intent.
 * Then, if the SDK is supported and enabled, it configures the default Firebase app from values
 * kept in default shared preferences. With that app it fetches an FCM token for the stored sender
 * id and posts the token with the app key to TokenRegistrar. The token is saved locally only when
 * registration succeeds. Everything after the enable checks runs under one lock, and any exception
 * there is logged rather than rethrown.
 */
package net.torrerio.sdk;

import net.torrerio.sdk.hybrid_common.LogUtils;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.List;

import org.json.JSONObject;

public class FCMRegistrationIntentService extends IntentService {
    private static final String logTag = LogUtils.INSTANCE.makeLogTag("FCMRegIntentSvc");
    /**
     * Holds the default Firebase app once found or created; kept on the instance across intents
     * this service handles.
     */
    private FirebaseApp firebaseApp;
    /**
     * Set from the intent extras, or loaded lazily from SdkPreferences in sendToken.
     */
    private String deviceId;

    public FCMRegistrationIntentService() {
        super(logTag);
    }

    /**
     * Reuses an existing app named DEFAULT_APP_NAME if one is registered. Only when none exists
     * does it initialize one with the given options, so the options apply only on first creation.
     */
    private void initFirebase(String gcmSenderId, String projectId, String applicationId, String apiKey) {
        FirebaseOptions firebaseOptions = new FirebaseOptions.Builder()
                .setGcmSenderId(gcmSenderId)
                .setProjectId(projectId)
                .setApplicationId(applicationId)
                .setApiKey(apiKey)
                .build();
        List<FirebaseApp> firebaseAppList = FirebaseApp.getApps(this);
        if (firebaseAppList != null && !firebaseAppList.isEmpty()) {
            for (FirebaseApp firebaseApp:firebaseAppList) {
                if (firebaseApp.getName().equals(FirebaseApp.DEFAULT_APP_NAME)) {
                    this.firebaseApp = firebaseApp;
                }
            }
            if (this.firebaseApp == null) {
                this.firebaseApp = FirebaseApp.initializeApp(this, firebaseOptions, FirebaseApp.DEFAULT_APP_NAME);
            }
        } else {
            this.firebaseApp = FirebaseApp.initializeApp(this, firebaseOptions, FirebaseApp.DEFAULT_APP_NAME);
        }
    }

    private void sendToken(String token) {
        // A null id here means the intent carried none, so the stored id is used.
        if (this.deviceId == null) {
            this.deviceId = SdkPreferences.getInstance().getDeviceId(this);
        }
        String appKey = SdkPreferences.getInstance().getAppKey(this.getApplicationContext());
        JSONObject jsonObject = new RegistrationPayload(this, token, this.deviceId).toJson();
        // Saving "gcm_token" only after register returns true keeps unregistered tokens out of
        // preferences.
        if (net.torrerio.sdk.network.TokenRegistrar.INSTANCE.register(this, appKey, jsonObject.toString())) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("gcm_token", token).apply();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            // The id is saved even when the extras lack "deviceId", in which case null is stored.
            this.deviceId = intent.getExtras().getString("deviceId");
            SdkPreferences.getInstance().saveDeviceId(this, this.deviceId);
        }
        if (!SdkState.isSupported()) {
            return;
        }
        if (!SdkState.isEnabled(this)) {
            return;
        }
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // Locking on the static logTag string serializes Firebase setup and token fetching
            // across all instances of this class.
            synchronized (logTag) {
                // Any of these may be null if never stored; failures from building the options or
                // fetching the token fall into the catch below.
                String senderId = sharedPreferences.getString("gcm_sender_id", null);
                String projectId = sharedPreferences.getString("fcm_project_id", null);
                String applicationId = sharedPreferences.getString("fcm_application_id", null);
                String apiKey = sharedPreferences.getString("fcm_api_key", null);
                this.initFirebase(senderId, projectId, applicationId, apiKey);
                // getToken blocks on the network, which is acceptable because onHandleIntent runs
                // on the IntentService worker thread.
                String fcmToken = FirebaseInstanceId.getInstance(firebaseApp).getToken(senderId, "FCM");
                if (fcmToken != null) {
                    this.sendToken(fcmToken);
                }
                return;
            }
        }
        catch (Exception exception) {
            LogUtils.INSTANCE.LOGE(logTag, "Push token not registered", exception);
        }

    }
}
