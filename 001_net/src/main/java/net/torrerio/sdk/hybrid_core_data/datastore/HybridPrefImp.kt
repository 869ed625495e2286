/*
 * Gives HybridPreferences a synchronous face over a coroutine-based preferences data store. Most
 * methods hand a suspend block to the private runBlocking, which runs it through
 * PrefServiceCallAction and blocks the caller until it ends. Any Exception is logged via
 * ExceptionLogger with the method name as prefix, and readers then return false or Constants.EMPTY
 * instead. Plain key/value entries go through readValue and saveValue to HybridDataStore with the
 * context's vlxHybridDataStore and the shared keyStoreCrypto, while device ids are handed to
 * HybridDeviceIdImp. runAsync is the non-blocking route, starting work on DataStoreCoroutine's
 * scope.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import android.content.Context
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import net.torrerio.sdk.hybrid_common.Command
import net.torrerio.sdk.hybrid_common.Constants
import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_core_data.datastore.featureLibs.Feature
import net.torrerio.sdk.hybrid_core_data.datastore.serviceCallDates.HybridCall
import net.torrerio.sdk.hybrid_core_data.deviceId.HybridDeviceIdImp
import net.torrerio.sdk.hybrid_security.api.KeyStoreSecurity
import net.torrerio.sdk.hybrid_security.keystore.KeyStoreCrypto
import jalleTix.CloudEnabledAction
import jalleTix.ExceptionLogger
import jalleTix.FeatureStoreAction
import jalleTix.LogTagProvider
import jalleTix.LicenceKeyReader
import jalleTix.PrefServiceCallAction
import jalleTix.PrefServiceCallRunner
import jalleTix.SaveCloudEnabled
import jalleTix.SaveFeature
import jalleTix.SaveServiceCallDate
import jalleTix.SaveLicenceKey
import jalleTix.StoreCallDatesAction

class HybridPrefImp : HybridPreferences {
    /**
     * LogTagProvider builds this once, on first use, and it then serves as the tag of every
     * exception this class logs.
     */
    internal val logTag: String by lazy(LogTagProvider(this))

    private val deviceIdProvider: HybridDeviceIdImp = HybridDeviceIdImp()
    /**
     * KeyStoreSecurity.getInstance() supplies this one KeyStoreCrypto, and readValue and saveValue
     * pass the same object to every HybridDataStore call.
     */
    internal val keyStoreCrypto: KeyStoreCrypto = KeyStoreSecurity.getInstance()

    /**
     * Returns at once with a Deferred. Inside async the receiver is the CoroutineScope, so
     * this@HybridPrefImp is needed to give PrefServiceCallRunner this instance.
     */
    internal fun runAsync(action: suspend () -> Any?): Deferred<Any?> =
        DataStoreCoroutine.getScope().async { PrefServiceCallRunner(action, this@HybridPrefImp) }

    override fun getDailyDeviceId(appContext: Context): String = deviceIdProvider.getDailyDeviceId(appContext)

    override fun getUniqueDeviceId(appContext: Context): String = deviceIdProvider.getUniqueDeviceId(appContext)

    override fun isCloudEnabled(appContext: Context): Boolean {
        return try {
            // The lambda has no receiver, so this is the HybridPrefImp instance. A null or
            // non-Boolean result makes the cast throw, and the catch turns that into false.
            runBlocking { CloudEnabledAction(appContext, this)() } as Boolean
        } catch (e: Exception) {
            ExceptionLogger.logException(e, StringBuilder("isCloudEnabled "), LogUtils, logTag)
            false
        }
    }

    override fun setCloudEnabled(appContext: Context, enabled: Boolean) {
        try {
            runBlocking { SaveCloudEnabled(enabled, appContext, this) }
        } catch (e: Exception) {
            ExceptionLogger.logException(e, StringBuilder("setCloudEnabled "), LogUtils, logTag)
        }
    }

    override fun saveServiceCallDate(appContext: Context, call: HybridCall) {
        try {
            runBlocking { SaveServiceCallDate(call, appContext, this) }
        } catch (e: Exception) {
            ExceptionLogger.logException(e, StringBuilder("saveServiceCallDate "), LogUtils, logTag)
        }
    }

    override fun getServiceCallDate(appContext: Context, call: HybridCall): String {
        return try {
            // A null or non-String result fails the cast and falls through to Constants.EMPTY,
            // just like a store error.
            runBlocking { StoreCallDatesAction(call, appContext, this)() } as String
        } catch (e: Exception) {
            ExceptionLogger.logException(e, StringBuilder("getServiceCallDate "), LogUtils, logTag)
            Constants.EMPTY
        }
    }

    override fun setOn(appContext: Context, feature: Feature) {
        try {
            runBlocking { SaveFeature(feature, appContext, this) }
        } catch (e: Exception) {
            ExceptionLogger.logException(e, StringBuilder("setOn "), LogUtils, logTag)
        }
    }

    override fun isOn(appContext: Context, feature: Feature): Boolean {
        return try {
            runBlocking { FeatureStoreAction(feature, appContext, this)() } as Boolean
        } catch (e: Exception) {
            ExceptionLogger.logException(e, StringBuilder("isOn "), LogUtils, logTag)
            false
        }
    }

    override fun saveLicenceKey(appContext: Context, licenceKey: String) {
        try {
            runBlocking { SaveLicenceKey(appContext, licenceKey, this) }
        } catch (e: Exception) {
            ExceptionLogger.logException(e, StringBuilder("saveLicenceKey "), LogUtils, logTag)
        }
    }

    override fun getLicenceKey(appContext: Context): String {
        return try {
            runBlocking { LicenceKeyReader(appContext, this).read() } as String
        } catch (e: Exception) {
            ExceptionLogger.logException(e, StringBuilder("getLicenceKey "), LogUtils, logTag)
            Constants.EMPTY
        }
    }

    /**
     * T is inferred as Boolean, so false is both the default handed to the store and the answer on
     * any failure.
     */
    override fun isFirstRegisterDone(appContext: Context): Boolean =
        readValue(Constants.VLX_FIRST_REG_DONE, false, appContext)

    override fun saveFirstRegisterDone(appContext: Context) =
        saveValue(Constants.VLX_FIRST_REG_DONE, true, appContext)

    override fun loadETag(appContext: Context): String = readValue(Constants.E_TAG, Constants.EMPTY, appContext)

    override fun saveETag(appContext: Context, eTag: String) = saveValue(Constants.E_TAG, eTag, appContext)

    override fun getSettings(appContext: Context): String =
        readValue(Command.DeviceEvent.DEVICE_SETTINGS, Constants.EMPTY, appContext)

    override fun saveSettings(appContext: Context, settings: String) =
        saveValue(Command.DeviceEvent.DEVICE_SETTINGS, settings, appContext)

    // Reads the value stored under key; any failure gives the default.
    private inline fun <reified T : Any> readValue(key: String, default: T, appContext: Context): T {
        // Because T is reified, as T is a checked cast: if getValue returns a Boolean for a String
        // default such as E_TAG, the cast throws and the caller gets the default.
        return try {
            runBlocking { HybridDataStore.getValue(key, default, appContext.vlxHybridDataStore, keyStoreCrypto) } as T
        } catch (e: Exception) {
            ExceptionLogger.logException(e, StringBuilder("read $key "), LogUtils, logTag)
            default
        }
    }

    // Stores the value under key; a failed write is only logged.
    private inline fun <reified T : Any> saveValue(key: String, value: T, appContext: Context) {
        try {
            runBlocking { HybridDataStore.saveValue(key, value, appContext.vlxHybridDataStore, keyStoreCrypto) }
        } catch (e: Exception) {
            ExceptionLogger.logException(e, StringBuilder("save $key "), LogUtils, logTag)
        }
    }

    // Blocks the calling thread until the data store action has finished.
    private fun runBlocking(block: suspend () -> Any?): Any? = kotlinx.coroutines.runBlocking {
        // The library function is named in full because this private runBlocking shadows it inside
        // the class, and an unqualified call would resolve to this member itself. Inside the
        // lambda, this is the CoroutineScope, hence this@HybridPrefImp. Callers cast the result of
        // invoking the PrefServiceCallAction.
        PrefServiceCallAction(
            this@HybridPrefImp,
            block
        )()
    }
}
