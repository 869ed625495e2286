/*
 * Wakeful receiver for FCM broadcasts that normalizes the incoming intent, pins it to a matching
 * service in this app, and then routes it. Intents carrying both "command" and "vlx" extras are
 * consumed: the broadcast is aborted and the extras are serialized to JSON. That JSON goes either
 * straight to FCMService or into FCMJobIntentService's queue, depending on priority and API level.
 * Other intents go to the resolved service. For ordered broadcasts, the result code reports the
 * outcome.
 */
package net.torrerio.sdk;

import net.torrerio.sdk.hybrid_common.LogUtils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import androidx.core.app.JobIntentService;
import androidx.legacy.content.WakefulBroadcastReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class FCMReceiver extends WakefulBroadcastReceiver {
    private static final String logTag = LogUtils.INSTANCE.makeLogTag("FcmReceiver");

    @Override
    public void onReceive(Context context, Intent intent) {
        // Clearing the explicit component and restricting to this package makes resolveService
        // below match only this app's services.
        intent.setComponent(null);
        intent.setPackage(context.getPackageName());
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.removeCategory(context.getPackageName());
        }
        String from = intent.getStringExtra("from");
        // Registration and token-refresh intents are re-tagged with the InstanceID action, so they
        // resolve to the service declared for that action.
        if ("com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction()) || "google.com/iid".equals(from) || "gcm.googleapis.com/refresh".equals(from)) {
            intent.setAction("com.google.android.gms.iid.InstanceID");
        }
        String rawData64;
        // The Base64 payload is replaced by its decoded bytes under "rawData"; Base64.decode
        // throws IllegalArgumentException on malformed input.
        if ((rawData64 = intent.getStringExtra("gcm.rawData64")) != null) {
            intent.putExtra("rawData", Base64.decode(rawData64, Base64.DEFAULT));
            intent.removeExtra("gcm.rawData64");
        }
        if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            this.dispatchIntent(context, intent);
        } else {
            this.dispatchIntent(context, intent);
        }
        // After dispatching, an ordered broadcast still marked RESULT_CANCELED is reported as
        // RESULT_OK.
        if (this.isOrderedBroadcast() && this.getResultCode() == Activity.RESULT_CANCELED) {
            this.setResultCode(Activity.RESULT_OK);
        }
    }

    /**
     * Routes the intent and, for ordered broadcasts, records the outcome: 404 when nothing was
     * started, RESULT_OK when a component started, 401 on SecurityException.
     */
    private void dispatchIntent(Context context, Intent intent) {
        ResolveInfo resolveInfo;
        ServiceInfo serviceInfo;
        String serviceName;
        if (this.isOrderedBroadcast()) {
            // 500 stays as the result if no later step overwrites it.
            this.setResultCode(500);
        }
        // Resolves only to a service owned by this package. A relative name like ".Svc" becomes
        // "<package>.Svc" before the intent is made explicit.
        if ((resolveInfo = context.getPackageManager().resolveService(intent, 0)) != null && (serviceInfo = resolveInfo.serviceInfo) != null && context.getPackageName().equals(serviceInfo.packageName) && (serviceName = serviceInfo.name) != null) {
            if (serviceName.startsWith(".")) {
                serviceName = context.getPackageName() + serviceName;
            }
            intent.setClassName(context.getPackageName(), serviceName);
        }
        try {
            int permission;
            Bundle bundle;
            ComponentName componentName = null;
            // startWakefulService takes a wake lock, so without WAKE_LOCK the intent is started as
            // a plain service.
            if ((permission = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK")) == PackageManager.PERMISSION_GRANTED) {
                if ((bundle = intent.getExtras()) != null) {
                    String command = bundle.getString("command");
                    String vlx = bundle.getString("vlx");
                    if (TextUtils.isEmpty(command) || TextUtils.isEmpty(vlx)) {
                        // Intents without the command pair that carry the RECEIVE action are not
                        // forwarded, so componentName stays null and the result becomes 404.
                        if (!"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
                            componentName = WakefulBroadcastReceiver.startWakefulService(context, intent);
                        }
                    } else {
                        // SDK command payloads are handled here and not passed on to other receivers
                        if (this.isOrderedBroadcast()) {
                            this.abortBroadcast();
                        }
                        componentName = this.startPayloadService(context, bundle);
                    }
                } else {
                    // An intent with no extras starts nothing and ends as 404.
                    componentName = null;
                }
            } else {
                componentName = context.startService(intent);
            }
            if (componentName == null) {
                if (this.isOrderedBroadcast()) {
                    this.setResultCode(404);
                }
                return;
            }
            if (this.isOrderedBroadcast()) {
                this.setResultCode(Activity.RESULT_OK);
            }
        }
        catch (SecurityException securityException) {
            if (this.isOrderedBroadcast()) {
                this.setResultCode(401);
            }
        }
    }

    /**
     * Starts handling of a command payload and returns the component used; a non-null return tells
     * dispatchIntent the payload was accepted.
     */
    private ComponentName startPayloadService(Context context, Bundle bundle) {
        PayloadBuilder payloadBuilder;
        // "pri" above 9 is high priority: "10" qualifies, "9" does not, and a missing value
        // defaults to "0". A non-numeric value throws NumberFormatException, which the
        // SecurityException handler does not catch.
        boolean highPriority = Integer.parseInt(bundle.getString("pri", "0")) > 9;
        ComponentName componentName;
        // High-priority payloads and pre-O devices start FCMService directly; others are queued as a job
        if (highPriority || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // This path passes the payload as plain intent extras and holds a wake lock until
            // FCMService completes it.
            componentName = new ComponentName(context.getPackageName(), FCMService.class.getName());
            payloadBuilder = this.putPayloadJson(bundle, new BundlePayload());
            WakefulBroadcastReceiver.startWakefulService(context, new Intent().replaceExtras((Bundle) payloadBuilder.build()).setComponent(componentName));
            return componentName;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            payloadBuilder = new JobPayload();
        } else {
            payloadBuilder = new BundlePayload();
        }
        // The JSON payload is parcelled and queued with the fixed job id 6101453. Every queued
        // payload therefore shares one job id.
        Parcelable jobExtras = this.putPayloadJson(bundle, payloadBuilder).build();
        Intent jobIntent = new Intent(context, FCMJobIntentService.class);
        jobIntent.putExtra("Extras:Bundle:Parcelable", jobExtras);
        JobIntentService.enqueueWork(context, FCMJobIntentService.class, 6101453, jobIntent);
        return new ComponentName(context.getPackageName(), FCMJobIntentService.class.getName());
    }

    /**
     * Copies every bundle entry into one JSON object stored under "vlx_json_payload". Entries that
     * JSONObject.put rejects, such as a non-finite double, are silently left out.
     */
    private PayloadBuilder putPayloadJson(Bundle bundle, PayloadBuilder payloadBuilder) {
        JSONObject jsonObject = new JSONObject();
        for (String key : bundle.keySet()) {
            try {
                jsonObject.put(key, bundle.get(key));
                continue;
            }
            catch (JSONException jsonException) {}
        }
        payloadBuilder.putString("vlx_json_payload", jsonObject.toString());
        return payloadBuilder;
    }

}
