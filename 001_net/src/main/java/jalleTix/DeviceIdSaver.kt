package jalleTix

import android.content.Context

import net.torrerio.sdk.hybrid_core_data.datastore.HybridDataStore
import net.torrerio.sdk.hybrid_core_data.datastore.vlxHybridDataStore
import net.torrerio.sdk.hybrid_security.api.KeyStoreSecurity

/**
 * Stores a non-blank [key] as the device id in the encrypted preference store.
 */
internal class DeviceIdSaver(private val key: String, private val context: Context) {
    suspend fun save() {
        // Blank or whitespace-only keys are skipped, so the device id already stored stays as it
        // was.
        if (key.isNotBlank()) {
            HybridDataStore.saveDeviceId(context.vlxHybridDataStore, key, KeyStoreSecurity.getInstance())
        }
    }
}
