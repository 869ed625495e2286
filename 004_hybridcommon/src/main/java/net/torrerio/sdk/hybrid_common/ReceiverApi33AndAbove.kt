package net.torrerio.sdk.hybrid_common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

/**
 * Implementation of [ReceiverApi] for Android API level 33 (Tiramisu) and above
 *
 * This class registers a [BroadcastReceiver] with an explicit export flag
 * ([Context.RECEIVER_EXPORTED] or [Context.RECEIVER_NOT_EXPORTED]).
 */
internal class ReceiverApi33AndAbove : ReceiverApi {

    /**
     * On API 33 and later, the caller must choose the export flag explicitly.
     */
    override fun register(
        context: Context,
        broadcastReceiver: BroadcastReceiver,
        filters: IntentFilter,
        receiverExported: Boolean,
    ) {
        // With the not-exported flag, broadcasts from other apps are not delivered to this
        // receiver. The exported flag lets them through.
        if (!receiverExported) {
            context.registerReceiver(
                broadcastReceiver,
                filters,
                Context.RECEIVER_NOT_EXPORTED,
            )
        } else if (receiverExported) {
            context.registerReceiver(
                broadcastReceiver,
                filters,
                Context.RECEIVER_EXPORTED,
            )
        }
    }
}
