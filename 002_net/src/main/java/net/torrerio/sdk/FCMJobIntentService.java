package net.torrerio.sdk;

public class FCMJobIntentService extends BaseJobIntentService {
    private static final String logTag= LogTags.tag("FCMJobIntentService");

    public static int jobId;
}
