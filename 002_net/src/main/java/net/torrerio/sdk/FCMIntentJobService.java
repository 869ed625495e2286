/*
 * Job service for API 22 and up that takes all its work handling from BaseJobService and only
 * overrides stopping.
 */
package net.torrerio.sdk;

import net.torrerio.sdk.hybrid_common.LogUtils;

import android.app.job.JobParameters;
import android.os.Build;

import androidx.annotation.RequiresApi;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
public class FCMIntentJobService extends BaseJobService {
    private static final String logTag = LogUtils.INSTANCE.makeLogTag("FCMIntentJobService");

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning true asks JobScheduler to reschedule a job stopped before it finished.
        return true;
    }
}
