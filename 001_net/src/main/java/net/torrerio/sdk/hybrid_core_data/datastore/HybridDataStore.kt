package net.torrerio.sdk.hybrid_core_data.datastore

import android.util.Log

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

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
 * Reads and writes each value through secureEdit and secureMap with the given KeyStoreCrypto. Some
 * methods let errors propagate, while others log them and return a DataConstants default.
 */
internal object HybridDataStore {


    suspend fun saveDeviceId(
        dataStore: DataStore<Preferences>,
        deviceId: String,
        keyStoreCrypto: KeyStoreCrypto
    ){
        val id = DeviceId(deviceId)
        dataStore.secureEdit(id,keyStoreCrypto)
    }

    suspend fun getDeviceId(
        dataStore: DataStore<Preferences>,
        keyStoreCrypto: KeyStoreCrypto
    ):String{
        return try {
            // A failed read is logged and rethrown, so callers must handle it. getDailyDeviceId
            // reads DeviceId the same way but returns a default instead.
            dataStore.data.secureMap<DeviceId>(
                keyStoreCrypto
            ).first().id
        }catch (e:Exception){
            LogUtils.LOGE(AppConstants.stringValue,"DeviceID Error -> ${e.stackTrace}")
            throw e
        }
    }

    suspend fun saveDailyDeviceId(
        dataStore: DataStore<Preferences>,
        deviceId: String,
        keyStoreCrypto: KeyStoreCrypto
    ){
        val id = DeviceId(deviceId)
        // The id is written before its creation date. The date write swallows its own errors, so a
        // failed date write leaves the new id stored beside the previous date.
        dataStore.secureEdit(id,keyStoreCrypto)
        val currentDate = todayDate(Date())
        saveDeviceIdCreatedDate(dataStore,currentDate,keyStoreCrypto)
    }

    suspend fun getDailyDeviceId(
        dataStore: DataStore<Preferences>,
        keyStoreCrypto: KeyStoreCrypto
    ):String{
        return try {
            // Errors are logged and become DataConstants.defaultString() rather than propagating.
            dataStore.data.secureMap<DeviceId>(
                keyStoreCrypto
            ).first().id
        }catch (e:Exception){
            LogUtils.LOGE(AppConstants.stringValue,"DeviceID Error -> ${e.stackTrace}")
            DataConstants.defaultString()
        }
    }


    suspend fun getDeviceIdCreatedDate(
        dataStore: DataStore<Preferences>,
        keyStoreCrypto: KeyStoreCrypto
    ):String{
        try {
            // Unlike most getters here, a missing or unreadable date is rethrown to the caller.
            return dataStore.data.secureMap<TodayDate>(
                keyStoreCrypto
            ).first().date
        }
        catch (e:Exception){
            LogUtils.LOGE(AppConstants.stringValue,"DeviceIDCreated Date Error -> ${e.stackTrace}")
            LogUtils.LOGE(AppConstants.stringValue,"DeviceIDCreated Date Stacktrace -> ${e.stackTrace.contentToString()}")
            throw e
        }
    }

    suspend fun saveDeviceIdCreatedDate(
        dataStore: DataStore<Preferences>,
        date: String,
        keyStoreCrypto: KeyStoreCrypto
    ){
        val deviceCreatedDate = TodayDate(date)
        Log.i(AppConstants.stringValue,"saveDeviceIdCreatedDate call secureEdit for --> $deviceCreatedDate ")
        try{
            // A failed write is only logged, so callers cannot tell whether the date was stored.
            dataStore.secureEdit(deviceCreatedDate,keyStoreCrypto)
        }catch (e:Exception){
            LogUtils.LOGE(AppConstants.stringValue,"SaveDeviceIdCreatedDate $deviceCreatedDate Date Error -> ${e.stackTrace}")
        }
    }

    suspend fun saveLicenceKey(
        dataStore: DataStore<Preferences>,
        key: String,
        keyStoreCrypto: KeyStoreCrypto
    ){
        val licenceKey = LicenceKey(key)
        dataStore.secureEdit(licenceKey,keyStoreCrypto)
    }

    suspend fun getLicenceKey(
        dataStore: DataStore<Preferences>,
        keyStoreCrypto: KeyStoreCrypto
    ):String{
        return try {
            // A failure yields DataConstants.defaultString(), so callers must treat that value as
            // "no key".
            dataStore.data.secureMap<LicenceKey>(
                keyStoreCrypto
            ).first().key
        }catch (e:Exception){
            Log.e(AppConstants.stringValue,"Get LicenceKey Error -> ${e.message}")
            DataConstants.defaultString()
        }
    }

    suspend fun saveCloudEnabled(
        isEnabled:Boolean,
        dataStore: DataStore<Preferences>,
        keyStoreCrypto: KeyStoreCrypto
    ) {
        // The flag is stored as text, and isCloudEnabled compares it with "true".
        val cloudEnabled = Cloud(isEnabled.toString())
        try {
            dataStore.secureEdit(cloudEnabled,keyStoreCrypto)
        }catch (e:Exception){
            LogUtils.LOGE(AppConstants.stringValue,"saveCloudEnabled $cloudEnabled Error -> ${e.stackTrace}")
        }
    }

    suspend fun isCloudEnabled(
        dataStore: DataStore<Preferences>,
        keyStoreCrypto: KeyStoreCrypto
    ):Boolean{
        return try {
            dataStore.data.secureMap<Cloud>(
                keyStoreCrypto
            ).first().isOn() == "true"
        }catch (e:Exception){
            LogUtils.LOGE(AppConstants.stringValue,"isCloudEnabled Error -> ${e.stackTrace}")
            DataConstants.defaultBoolean()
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
        // The key lambda keys the date by hybridCall.command, giving one entry per command.
        // getServiceCalledDate must use the same lambda to find it.
        dataStore.secureEdit(date, keyStoreCrypto) { hybridCall.command }
    }

    suspend fun getServiceCalledDate(
        hybridCall: HybridCall,
        dataStore: DataStore<Preferences>,
        keyStoreCrypto: KeyStoreCrypto
    ):String{
        return try {
            dataStore.data.secureMap<TodayDate>(
                keyStoreCrypto
            ) { hybridCall.command }.first().date
        }catch (e:Exception){
            LogUtils.LOGE(AppConstants.stringValue,"Get ServiceCalledDate Error for ${hybridCall.command} -> ${e.stackTrace}")
            DataConstants.defaultString()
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
            dataStore.secureEdit(feature,keyStoreCrypto) { feature.command }
        }catch (e:Exception){
            LogUtils.LOGE(AppConstants.stringValue,"Get ServiceCalledDate Error for ${feature.command} -> ${e.stackTrace}")
            LogUtils.LOGE(AppConstants.stringValue,"Get ServiceCalledDate Error for ${feature.command} -> ${e.stackTrace.contentToString()}")
        }
    }

    suspend fun isFeatureOn(
        feature: Feature,
        dataStore: DataStore<Preferences>,
        keyStoreCrypto: KeyStoreCrypto
    ): Boolean {
        return try {
            // The result comes from the stored Feature's setOn(), not from the passed-in instance.
            // A read error gives DataConstants.defaultBoolean().
            dataStore.data.secureMap<Feature>(
                keyStoreCrypto
            ) { feature.command }.first().setOn()
        }catch (e:Exception){
            LogUtils.LOGE(AppConstants.stringValue,"Get ServiceCalledDate Error for ${feature.command} -> ${e.stackTrace}")
            DataConstants.defaultBoolean()
        }
    }


}
