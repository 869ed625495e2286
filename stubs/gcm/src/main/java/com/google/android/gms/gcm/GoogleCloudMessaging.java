/*
 * Stand-in for Google Cloud Messaging (play-services-gcm), which is not served and whose upstream
 * messages go to Google's servers, which cannot be had. It has only the members that the SDK calls,
 * and keeps each message sent in the order sent, so that a host can see what would have gone up.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GoogleCloudMessaging {

    /** One upstream message: its destination, its id and its data. */
    public static final class Message {
        public final String to;
        public final String msgId;
        public final Bundle data;

        Message(String to, String msgId, Bundle data) {
            this.to = to;
            this.msgId = msgId;
            this.data = data;
        }
    }

    private static final GoogleCloudMessaging instance = new GoogleCloudMessaging();

    /** The messages sent so far. */
    public static final List<Message> sent = new CopyOnWriteArrayList<>();

    public static GoogleCloudMessaging getInstance(Context context) {
        return instance;
    }

    public void send(String to, String msgId, Bundle data) throws IOException {
        sent.add(new Message(to, msgId, new Bundle(data)));
    }
}
