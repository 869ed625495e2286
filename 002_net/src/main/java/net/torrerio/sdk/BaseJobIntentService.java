package net.torrerio.sdk;

import android.content.Intent;
import android.os.BaseBundle;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

/**
 * A queued push payload: the work's "Extras:Bundle:Parcelable" holds it, and it is handled as
 * FCMService handles one.
 */
public abstract class BaseJobIntentService extends JobIntentService {

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        BaseBundle extras = (BaseBundle) intent.getParcelableExtra("Extras:Bundle:Parcelable");
        if (extras != null) {
            FCMService.handlePayload(this, extras.getString(FCMService.PAYLOAD));
        }
    }
}
