package net.torrerio.sdk.hybrid_common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

object BroadcastManager {
    /**
     * Builds an explicit intent for the given class on Android O and later, an action-only intent before that.
     */
    fun createIntent(context: Context?, broadcastClass: Class<*>?, actionString: String?): Intent {
        val intent: Intent
        // From Android O, implicit broadcasts no longer reach most manifest-declared receivers, so
        // the target class is set explicitly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = Intent(context, broadcastClass).apply {
                action = actionString
            }
        } else {
            intent = Intent(actionString)
        }
        return intent;
    }

    /**
     * receiverExported defaults to false and is passed to RegisterReceiver unchanged.
     */
    fun registerReceiver(context: Context, broadcastReceiver: BroadcastReceiver, filters: IntentFilter, receiverExported: Boolean = false) {
        RegisterReceiver.register(context, broadcastReceiver, filters, receiverExported)
    }
}
