/*
 * Writes a Cloud into mutable preferences. It is encoded to JSON and encrypted, then stored as the
 * decimal text of each encrypted element joined by the separator, the form that
 * CloudEnabledSecureMapCollector parses back.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import androidx.datastore.preferences.core.MutablePreferences

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import net.torrerio.sdk.hybrid_core_data.DataConstants
import net.torrerio.sdk.hybrid_security.keystore.KeyStoreCrypto

import jalleTix.AppConstants

class SaveCloudEnabledSecureEdit(private val value: Cloud, private val keyStoreCrypto: KeyStoreCrypto) {
    @kotlinx.serialization.ExperimentalSerializationApi
    suspend fun invokeWith(preferences: MutablePreferences) {
        // Serialize, encrypt and store the bytes joined by the separator
        val jsonString = Json.encodeToString(value)
        val encryptedValue = try{
            keyStoreCrypto.encrypt(jsonString)
        } catch (e:Exception){
            println("DataStore SecureEdit Error for $value \n${e.stackTrace.contentToString()}")
            // After the stack trace is printed, the same exception is rethrown, so this call
            // leaves the preferences unchanged.
            throw e
        }
        preferences[AppConstants.cloudEnabledKey.value] = encryptedValue.joinToString(DataConstants.INSTANCE.pipeSeparator)
    }

}
