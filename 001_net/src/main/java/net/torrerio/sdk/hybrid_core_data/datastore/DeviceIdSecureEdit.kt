/*
 * Writes a DeviceId in encrypted form: applyEdit turns it into JSON with its generated serializer,
 * passes the string to KeyStoreCrypto.encrypt and sets AppConstants.deviceIdKey on the
 * MutablePreferences it is given.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.serialization.json.Json
import net.torrerio.sdk.hybrid_core_data.DataConstants
import net.torrerio.sdk.hybrid_security.keystore.KeyStoreCrypto
import jalleTix.AppConstants

class DeviceIdSecureEdit(private val value: DeviceId, private val keyStoreCrypto: KeyStoreCrypto) {
    suspend fun applyEdit(prefs: MutablePreferences){
        val jsonString = Json.encodeToString(DeviceId.serializer(), value)
        val tmpData = try {
            keyStoreCrypto.encrypt(jsonString)
        }catch (e:Exception){
            println("DataStore SecureEdit Error for $value \n${e.stackTrace.contentToString()}")
            // The exception reaches the caller of applyEdit, and the key keeps whatever value it
            // had before.
            throw e
        }
        // Each byte is written as its signed decimal value, joined by DataConstants.INSTANCE.pipeSeparator.
        prefs[AppConstants.deviceIdKey.value] = tmpData.joinToString(DataConstants.INSTANCE.pipeSeparator)
    }
}
