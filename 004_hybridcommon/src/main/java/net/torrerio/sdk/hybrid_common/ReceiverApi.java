/*
 * Declares a single operation for registering a broadcast receiver on a context for an intent
 * filter, with a flag that sets whether the receiver is exported.
 */
package net.torrerio.sdk.hybrid_common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

/**
 * Interface for registering a broadcast receiver.
 */

public interface ReceiverApi {
    void register(Context context, BroadcastReceiver receiver, IntentFilter filter, boolean exported);
}
