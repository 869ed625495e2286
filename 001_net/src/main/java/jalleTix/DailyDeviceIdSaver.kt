package jalleTix

import android.content.Context

import net.torrerio.sdk.hybrid_core_data.datastore.HybridDataStore
import net.torrerio.sdk.hybrid_core_data.datastore.vlxHybridDataStore
import net.torrerio.sdk.hybrid_security.api.KeyStoreSecurity

/**
 * Stores a non-blank [key] as the daily device id in the encrypted preference store.
 */
internal class DailyDeviceIdSaver(private val key: String, private val context: Context) {
    suspend fun save() {
        // Blank or whitespace-only keys are skipped, so they never overwrite the stored daily
        // device id.
        if (key.isNotBlank()) {
            HybridDataStore.saveDailyDeviceId(context.vlxHybridDataStore, key, KeyStoreSecurity.getInstance())
        }
    }
}
