package net.torrerio.logging;

import android.content.Context;
import android.util.Log;

/**
 * Logs a request to the backend with its answer.
 */
public class EventLogger {

    public static void logEvent(Context context, String command, String request, String response) {
        Log.d("EventLogger", command + ": " + request + " -> " + response);
    }
}
