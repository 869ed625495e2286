package net.torrerio.sdk;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.google.gson.Gson;

import net.torrerio.domain.PushNotification;
import net.torrerio.sdk.hybrid_common.LogUtils;

/**
 * Handles a push payload ("vlx_json_payload", a JSON object whose keys are PushNotification's
 * field names): shows it as a notification unless it is silent. The receivers start it with a
 * wake lock, which it releases when done; the job services hand their payloads to the same work.
 */
public class FCMService extends IntentService {
    private static final String logTag = LogUtils.INSTANCE.makeLogTag("FCMService");
    static final String PAYLOAD = "vlx_json_payload";
    private static final String CHANNEL_ID = "torrerio_push";

    public FCMService() {
        super(logTag);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            if (intent != null) {
                handlePayload(this, intent.getStringExtra(PAYLOAD));
            }
        } finally {
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

    /**
     * Reads the payload and shows it unless isSilent is "true"; without a payload, does nothing.
     */
    static void handlePayload(Context context, String json) {
        if (json == null) {
            return;
        }
        PushNotification push = new Gson().fromJson(json, PushNotification.class);
        if (!Boolean.parseBoolean(push.getIsSilent())) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            }
            Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle(push.getTitle())
                    .setContentText(push.getMessage())
                    .setAutoCancel(true)
                    .build();
            manager.notify(json.hashCode(), notification);
        }
    }
}
