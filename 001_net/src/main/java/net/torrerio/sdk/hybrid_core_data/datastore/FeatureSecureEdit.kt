/*
 * Saves a Feature in encrypted form under a preference key named after a Feature's command.
 * applyEdit encodes value to JSON, encrypts it with KeyStoreCrypto and joins the result with
 * DataConstants.INSTANCE.pipeSeparator.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.serialization.json.Json
import net.torrerio.sdk.hybrid_core_data.DataConstants
import net.torrerio.sdk.hybrid_core_data.datastore.featureLibs.Feature
import net.torrerio.sdk.hybrid_security.keystore.KeyStoreCrypto

class FeatureSecureEdit(private val value: Feature, private val keyStoreCrypto: KeyStoreCrypto, private val feature: Feature) {
    suspend fun applyEdit(prefs: MutablePreferences){
        val jsonString = Json.encodeToString(Feature.COMPANION.serializer(), value)
        val tmpData = try {
            keyStoreCrypto.encrypt(jsonString)
        }catch (e:Exception){
            println("DataStore SecureEdit Error for $value \n${e.stackTrace.contentToString()}")
            throw e
        }
        // The key comes from feature.command, not from value, so the stored entry is looked up by
        // feature's command string.
        prefs[stringPreferencesKey(feature.command)] = tmpData.joinToString(DataConstants.INSTANCE.pipeSeparator)
    }
}
