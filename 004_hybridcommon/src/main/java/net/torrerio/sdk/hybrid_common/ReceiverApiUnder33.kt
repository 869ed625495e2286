package net.torrerio.sdk.hybrid_common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

/**
 * Implementation of [ReceiverApi] for Android API levels below 33 (pre-Tiramisu).
 *
 * This class encapsulates the behavior for registering a [BroadcastReceiver]
 * on Android devices running versions earlier than API level 33 (Tiramisu),
 * where no export flag is passed.
 */
internal class ReceiverApiUnder33 : ReceiverApi {

    override fun register(
        context: Context,
        broadcastReceiver: BroadcastReceiver,
        filters: IntentFilter,
        receiverExported: Boolean,
    ) {
        // receiverExported is ignored because the two-argument call takes no export flag on these
        // versions.
        context.registerReceiver(broadcastReceiver, filters)
    }
}
