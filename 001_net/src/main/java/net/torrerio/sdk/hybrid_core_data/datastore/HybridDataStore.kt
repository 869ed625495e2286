/*
 * Stores and reads SDK values (device ids, the device-id created date, licence key, cloud flag,
 * per-command call dates, generic keyed values and feature states) in a Preferences DataStore,
 * handing each one to a KeyStoreCrypto on write and read. Most writes go through secureEdit, whose
 * lambda puts the produced string under a preferences key. Most reads go through secureMap, which
 * pulls that string (empty if absent) and yields a typed holder such as DeviceId, TodayDate,
 * LicenceKey or Cloud. Fixed keys come from AppConstants, while call dates and features are keyed
 * by their command string. Reads differ on failure: the device id and its created date rethrow,
 * and the others log and return an empty string, false or a caller default.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import android.util.Log

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import java.util.Date

import kotlinx.coroutines.flow.first

import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_common.todayDate
import net.torrerio.sdk.hybrid_core_data.DataConstants
import net.torrerio.sdk.hybrid_core_data.datastore.featureLibs.Feature
import net.torrerio.sdk.hybrid_core_data.datastore.serviceCallDates.HybridCall
import net.torrerio.sdk.hybrid_security.keystore.KeyStoreCrypto

import jalleTix.AppConstants

/**
 * Holds no state of its own; each call receives the DataStore and KeyStoreCrypto from its caller,
 * and reads and writes meet only through the shared preference keys.
 */
internal object HybridDataStore {


    suspend fun saveDeviceId(
        dataStore: DataStore<Preferences>,
        deviceId: String,
        keyStoreCrypto: KeyStoreCrypto
    ){
        val id = DeviceId(deviceId)
        // The id is wrapped in DeviceId for secureEdit, and the lambda stores the resulting string
        // under the fixed device-id key, replacing any earlier value; exceptions are not caught
        // here.
        dataStore.secureEdit(id,keyStoreCrypto) { prefs, value -> prefs[AppConstants.deviceIdKey.value] = value }
    }

    suspend fun getDeviceId(
        dataStore: DataStore<Preferences>,
        keyStoreCrypto: KeyStoreCrypto
    ):String{
        return try {
            // A missing key feeds an empty string to secureMap, and first() takes a single current
            // snapshot of the data flow rather than collecting later changes.
            dataStore.data.secureMap<DeviceId>(
                keyStoreCrypto
            ) { it[AppConstants.deviceIdKey.value] ?: "" }.first().id
        }catch (e:Exception){
            LogUtils.LOGE(AppConstants.getSdkTagName(),"DeviceID Error -> ${e.stackTrace}")
            // Unlike getDailyDeviceId, the exception is rethrown after logging, so callers must
            // handle an unreadable id themselves.
            throw e
        }
    }

    suspend fun saveDailyDeviceId(
        dataStore: DataStore<Preferences>,
        deviceId: String,
        keyStoreCrypto: KeyStoreCrypto
    ){
        val id = DeviceId(deviceId)
        dataStore.secureEdit(id,keyStoreCrypto) { prefs, value -> prefs[AppConstants.dailyDeviceIdKey.value] = value }
        // The id is written before its date; because saveDeviceIdCreatedDate only logs its own
        // write errors, a new daily id can be left stored without a matching created date.
        val currentDate = Date().todayDate()
        saveDeviceIdCreatedDate(dataStore,currentDate,keyStoreCrypto)
    }

    suspend fun getDailyDeviceId(
        dataStore: DataStore<Preferences>,
        keyStoreCrypto: KeyStoreCrypto
    ):String{
        return try {
            // Errors are logged and become DataConstants.INSTANCE.emptyString rather than propagating.
            dataStore.data.secureMap<DeviceId>(
                keyStoreCrypto
            ) { it[AppConstants.dailyDeviceIdKey.value] ?: "" }.first().id
        }catch (e:Exception){
            LogUtils.LOGE(AppConstants.getSdkTagName(),"DeviceID Error -> ${e.stackTrace}")
            DataConstants.INSTANCE.emptyString
        }
    }


    suspend fun getDeviceIdCreatedDate(
        dataStore: DataStore<Preferences>,
        keyStoreCrypto: KeyStoreCrypto
    ):String{
        try {
            return dataStore.data.secureMap<TodayDate>(
                keyStoreCrypto
            ) { it[AppConstants.deviceIdCreatedDateKey.value] ?: "" }.first().date
        }
        catch (e:Exception){
            LogUtils.LOGE(AppConstants.getSdkTagName(),"DeviceIDCreated Date Error -> ${e.stackTrace}")
            LogUtils.LOGE(AppConstants.getSdkTagName(),"DeviceIDCreated Date Stacktrace -> ${e.stackTrace.contentToString()}")
            // Rethrows like getDeviceId, so there is no empty-string fallback for the created
            // date.
            throw e
        }
    }

    suspend fun saveDeviceIdCreatedDate(
        dataStore: DataStore<Preferences>,
        date: String,
        keyStoreCrypto: KeyStoreCrypto
    ){
        val deviceCreatedDate = TodayDate(date)
        Log.i(AppConstants.getSdkTagName(),"saveDeviceIdCreatedDate call secureEdit for --> $deviceCreatedDate ")
        try{
            // Write errors are caught and logged, so this returns normally even when nothing was
            // stored.
            dataStore.secureEdit(deviceCreatedDate,keyStoreCrypto) { prefs, value -> prefs[AppConstants.deviceIdCreatedDateKey.value] = value }
        }catch (e:Exception){
            LogUtils.LOGE(AppConstants.getSdkTagName(),"SaveDeviceIdCreatedDate $deviceCreatedDate Date Error -> ${e.stackTrace}")
        }
    }

    suspend fun saveLicenceKey(
        dataStore: DataStore<Preferences>,
        key: String,
        keyStoreCrypto: KeyStoreCrypto
    ){
        val licenceKey = LicenceKey(key)
        // Same pattern as saveDeviceId under the licence key; any exception propagates to the
        // caller, while getLicenceKey turns read errors into an empty string.
        dataStore.secureEdit(licenceKey,keyStoreCrypto) { prefs, value -> prefs[AppConstants.licenceKeyKey.value] = value }
    }

    suspend fun getLicenceKey(
        dataStore: DataStore<Preferences>,
        keyStoreCrypto: KeyStoreCrypto
    ):String{
        return try {
            // A failure yields DataConstants.INSTANCE.emptyString, so callers must treat that value as
            // "no key".
            dataStore.data.secureMap<LicenceKey>(
                keyStoreCrypto
            ) { it[AppConstants.licenceKeyKey.value] ?: "" }.first().key
        }catch (e:Exception){
            Log.e(AppConstants.getSdkTagName(),"Get LicenceKey Error -> ${e.message}")
            DataConstants.INSTANCE.emptyString
        }
    }

    suspend fun saveCloudEnabled(
        isEnabled:Boolean,
        dataStore: DataStore<Preferences>,
        keyStoreCrypto: KeyStoreCrypto
    ) {
        // The flag is kept as the Boolean's text, "true" or "false", because the holder carries a
        // string and isCloudEnabled compares that text.
        val cloudEnabled = Cloud(isEnabled.toString())
        try {
            dataStore.secureEdit(cloudEnabled,keyStoreCrypto) { prefs, value -> prefs[AppConstants.cloudEnabledKey.value] = value }
        }catch (e:Exception){
            LogUtils.LOGE(AppConstants.getSdkTagName(),"saveCloudEnabled $cloudEnabled Error -> ${e.stackTrace}")
        }
    }

    suspend fun isCloudEnabled(
        dataStore: DataStore<Preferences>,
        keyStoreCrypto: KeyStoreCrypto
    ):Boolean{
        return try {
            // Example: after saveCloudEnabled(true) the stored Cloud holds "true", so the
            // comparison yields true; "false", any other text or a read error gives false.
            dataStore.data.secureMap<Cloud>(
                keyStoreCrypto
            ) { it[AppConstants.cloudEnabledKey.value] ?: "" }.first().isOn == "true"
        }catch (e:Exception){
            LogUtils.LOGE(AppConstants.getSdkTagName(),"isCloudEnabled Error -> ${e.stackTrace}")
            DataConstants.INSTANCE.falseValue
        }
    }

    /**
     * Save the date when the specific service was called
     * @param keyStoreCrypto Provide Encryption and Decryption handler for this datastore preference
     */
    suspend fun saveServiceCalledDate(
        hybridCall: HybridCall,
        dataStore: DataStore<Preferences>,
        keyStoreCrypto: KeyStoreCrypto
    ){
        val date = TodayDate(hybridCall.setSentDate())
        // The date is keyed by hybridCall.command, giving one entry per command.
        // getServiceCalledDate reads it under the same key.
        dataStore.secureEdit(date, keyStoreCrypto) { prefs, value -> prefs[stringPreferencesKey(hybridCall.command)] = value }
    }

    suspend fun getServiceCalledDate(
        hybridCall: HybridCall,
        dataStore: DataStore<Preferences>,
        keyStoreCrypto: KeyStoreCrypto
    ):String{
        return try {
            // Reads under the same command-based key that saveServiceCalledDate writes; any
            // exception yields an empty string instead of a date.
            dataStore.data.secureMap<TodayDate>(
                keyStoreCrypto
            ) { it[stringPreferencesKey(hybridCall.command)] ?: "" }.first().date
        }catch (e:Exception){
            LogUtils.LOGE(AppConstants.getSdkTagName(),"Get ServiceCalledDate Error for ${hybridCall.command} -> ${e.stackTrace}")
            DataConstants.INSTANCE.emptyString
        }
    }


    /**
     * Saves a value of the network part (first-register flag, settings ETag, settings JSON) under
     * its own key.
     */
    suspend inline fun <reified T : Any> saveValue(
        key: String,
        value: T,
        dataStore: DataStore<Preferences>,
        keyStoreCrypto: KeyStoreCrypto
    ) {
        // Unlike the fixed-key setters, the caller picks the key, and T is reified so secureEdit
        // receives the concrete type to encode.
        dataStore.secureEdit(value, keyStoreCrypto) { prefs, encrypted -> prefs[stringPreferencesKey(key)] = encrypted }
    }

    suspend inline fun <reified T : Any> getValue(
        key: String,
        default: T,
        dataStore: DataStore<Preferences>,
        keyStoreCrypto: KeyStoreCrypto
    ): T {
        return try {
            // T must be the type saveValue used for this key; any exception while reading or
            // decoding returns the caller's default instead.
            dataStore.data.secureMap<T>(keyStoreCrypto) { it[stringPreferencesKey(key)] ?: "" }.first()
        } catch (e: Exception) {
            LogUtils.LOGE(AppConstants.getSdkTagName(), "Get $key Error -> ${e.message}")
            default
        }
    }

    suspend fun setFeature(
        feature: Feature,
        dataStore: DataStore<Preferences>,
        keyStoreCrypto: KeyStoreCrypto
    ){
        try {
            // Keyed by feature.command, so each command keeps its own stored Feature. Write errors
            // are only logged.
            // Feature is a Java interface, which secureEdit's JSON cannot encode: its piece names the
            // serializer.
            dataStore.edit { FeatureSecureEdit(feature, keyStoreCrypto, feature).applyEdit(it) }
        }catch (e:Exception){
            // DataStore applies an edit as one transaction, so when it throws, any Feature stored
            // earlier for this command stays unchanged.
            LogUtils.LOGE(AppConstants.getSdkTagName(),"Get ServiceCalledDate Error for ${feature.command} -> ${e.stackTrace}")
            LogUtils.LOGE(AppConstants.getSdkTagName(),"Get ServiceCalledDate Error for ${feature.command} -> ${e.stackTrace.contentToString()}")
        }
    }

    suspend fun isFeatureOn(
        feature: Feature,
        dataStore: DataStore<Preferences>,
        keyStoreCrypto: KeyStoreCrypto
    ): Boolean {
        return try {
            // The result comes from the stored Feature's setOn(), not from the passed-in instance.
            // A read error gives DataConstants.INSTANCE.falseValue.
            FeatureOnSecureMap(dataStore.data, keyStoreCrypto, feature).first().setOn()
        }catch (e:Exception){
            LogUtils.LOGE(AppConstants.getSdkTagName(),"Get ServiceCalledDate Error for ${feature.command} -> ${e.stackTrace}")
            DataConstants.INSTANCE.falseValue
        }
    }


}
