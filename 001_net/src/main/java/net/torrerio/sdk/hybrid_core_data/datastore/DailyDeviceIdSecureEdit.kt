/*
 * Serializes a DeviceId to JSON, encrypts it with KeyStoreCrypto and stores the result under
 * AppConstants.dailyDeviceIdKey in the DataStore MutablePreferences passed to applyEdit.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import androidx.datastore.preferences.core.MutablePreferences
import kotlinx.serialization.json.Json
import net.torrerio.sdk.hybrid_core_data.DataConstants
import net.torrerio.sdk.hybrid_security.keystore.KeyStoreCrypto
import jalleTix.AppConstants

class DailyDeviceIdSecureEdit(private val value: DeviceId, private val keyStoreCrypto: KeyStoreCrypto) {
    suspend fun applyEdit(prefs: MutablePreferences){
        val jsonString = Json.encodeToString(DeviceId.serializer(), value)
        val tmpData = try {
            keyStoreCrypto.encrypt(jsonString)
        }catch (e:Exception){
            println("DataStore SecureEdit Error for $value \n${e.stackTrace.contentToString()}")
            // Rethrown after printing, so the preference is left unset when encryption fails.
            throw e
        }
        prefs[AppConstants.dailyDeviceIdKey.value] = tmpData.joinToString(DataConstants.INSTANCE.pipeSeparator)
    }
}
