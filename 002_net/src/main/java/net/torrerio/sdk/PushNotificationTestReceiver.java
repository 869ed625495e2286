/*
 * Starts FCMService directly with a wake lock, handing it the "payload" string extra under
 * "vlx_json_payload". It goes straight to the service, without FCMReceiver's checks or job
 * queueing.
 */
package net.torrerio.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.legacy.content.WakefulBroadcastReceiver;

public class PushNotificationTestReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "payload" extra yields null, which is still put into the bundle.
        String payloadJson = intent.getStringExtra("payload");
        ComponentName componentName = new ComponentName(context.getPackageName(), FCMService.class.getName());
        BundlePayload bundlePayload = new BundlePayload();
        bundlePayload.putString("vlx_json_payload", payloadJson);
        Bundle bundle = bundlePayload.toBundle();
        WakefulBroadcastReceiver.startWakefulService(context, new Intent().replaceExtras(bundle).setComponent(componentName));
    }
}
