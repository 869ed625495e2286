package net.torrerio.sdk.hybrid_common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

/**
 * Handles the registration of a [BroadcastReceiver] in a manner compatible with
 * different Android API levels.
 *
 * The registration behavior is chosen according to the current Android SDK version.
 * For API 33+ (Tiramisu), the export flags (`RECEIVER_EXPORTED` or `RECEIVER_NOT_EXPORTED`)
 * are applied. For older versions, the conventional registration mechanism is used.
 */
internal object RegisterReceiver {
    /**
     * The implementation is picked once, when the object is first initialized, and is fixed for
     * the process. The value 33 is the Tiramisu level, where the export flags first exist.
     */
    val api: ReceiverApi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        ReceiverApi33AndAbove()
    } else {
        ReceiverApiUnder33()
    }

    fun register(
        context: Context,
        broadcastReceiver: BroadcastReceiver,
        filters: IntentFilter,
        receiverExported: Boolean,
    ) {
        api.register(context, broadcastReceiver, filters, receiverExported)
    }
}
