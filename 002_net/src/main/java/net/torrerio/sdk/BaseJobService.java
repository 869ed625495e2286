package net.torrerio.sdk;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * A push payload in a job's extras, handled as FCMService handles one; the job is done when
 * onStartJob returns.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
public abstract class BaseJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        FCMService.handlePayload(this, params.getExtras().getString(FCMService.PAYLOAD));
        return false;
    }
}
