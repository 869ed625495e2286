/*
 * Reads the device id created date from each Preferences snapshot, decrypts it with KeyStoreCrypto
 * and emits it as a TodayDate. Any exception thrown along the way propagates out of emit and ends
 * the upstream collection.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import net.torrerio.sdk.hybrid_core_data.DataConstants
import net.torrerio.sdk.hybrid_security.keystore.KeyStoreCrypto
import jalleTix.AppConstants

internal class DeviceIdCreatedDateSecureMapCollector(
    private val collector: FlowCollector<TodayDate>,
    private val keyStoreCrypto: KeyStoreCrypto
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        val fetchValue = value[AppConstants.deviceIdCreatedDateKey.value] ?: ""
        // Pieces outside -128..127 fail: "200" makes toByte() throw NumberFormatException before
        // decryption starts.
        val valueByte: ByteArray = fetchValue.split(DataConstants.INSTANCE.pipeSeparator)
            .map { it.toByte() }
            .toByteArray()
        val decryptedValue = decrypt(fetchValue, valueByte)
        if (decryptedValue.isNullOrEmpty())
            throw Exception("DecryptedValue ${decryptedValue.toString()} of ${valueByte.toString(Charsets.UTF_8)} is empty... \nFetchValue $fetchValue ")
        collector.emit(Json.decodeFromString(TodayDate.serializer(), decryptedValue))
    }

    private fun decrypt(fetchValue: String, value: ByteArray): String {
        try {
            return keyStoreCrypto.decrypt(value)
        } catch (e: Exception) {
            // Any decryption failure is rethrown as a plain Exception whose message carries the
            // stored text, the bytes read as UTF-8 and the original message.
            throw Exception("Decrypt Value: $fetchValue, String: ${value.toString(Charsets.UTF_8)} \nError: ${e.message}")
        }
    }
}
