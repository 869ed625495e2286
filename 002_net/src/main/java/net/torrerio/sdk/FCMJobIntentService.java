/*
 * Subclass of BaseJobIntentService that adds only a log tag and a public static jobId.
 */
package net.torrerio.sdk;

import net.torrerio.sdk.hybrid_common.LogUtils;

public class FCMJobIntentService extends BaseJobIntentService {
    private static final String logTag= LogUtils.INSTANCE.makeLogTag("FCMJobIntentService");

    public static int jobId;
}
