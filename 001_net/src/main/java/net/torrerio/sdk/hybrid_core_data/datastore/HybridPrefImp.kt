package net.torrerio.sdk.hybrid_core_data.datastore

import android.content.Context
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import net.torrerio.sdk.hybrid_common.Constants
import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_core_data.datastore.featureLibs.Feature
import net.torrerio.sdk.hybrid_core_data.datastore.serviceCallDates.HybridCall
import net.torrerio.sdk.hybrid_core_data.deviceId.HybridDeviceIdImp
import net.torrerio.sdk.hybrid_security.api.KeyStoreSecurity
import net.torrerio.sdk.hybrid_security.keystore.KeyStoreCrypto
import jalleTix.DataStoreResetAction
import jalleTix.ExceptionLogger
import jalleTix.FeatureStoreAction
import jalleTix.LogTagProvider
import jalleTix.PrefImpDataStoreCleaner
import jalleTix.PrefServiceCallAction
import jalleTix.PrefServiceCallRunner
import jalleTix.SaveBooleanPref
import jalleTix.SaveFeature
import jalleTix.SaveServiceCallDate
import jalleTix.SaveStringPref
import jalleTix.StoreCallDatesAction

/**
 * Holds the preference operations; every read returns a fallback and every write logs its error
 * instead of throwing.
 */
class HybridPrefImp : HybridPreferences {
    /**
     * Built on first use only.
     */
    internal val logTag: String by lazy(LogTagProvider(this))

    private val deviceIdProvider: HybridDeviceIdImp = HybridDeviceIdImp()
    internal val keyStoreCrypto: KeyStoreCrypto = KeyStoreSecurity.getInstance()

    /**
     * Runs on DataStoreCoroutine.scope instead of blocking the caller. Callers must await the
     * returned Deferred to get the value or see a failure.
     */
    internal fun runAsync(action: suspend () -> Any?): Deferred<Any?> =
        DataStoreCoroutine.scope.async(block = PrefServiceCallRunner(action, this))

    override fun getDailyDeviceId(appContext: Context): String = deviceIdProvider.getDailyDeviceId(appContext)

    override fun getUniqueDeviceId(appContext: Context): String = deviceIdProvider.getUniqueDeviceId(appContext)

    /**
     * Any failure returns false, including a result that is not a Boolean, since
     * ClassCastException is caught too.
     */
    override fun isCloudEnabled(appContext: Context): Boolean {
        return try {
            runBlocking(block = DataStoreResetAction(appContext, this)) as Boolean
        } catch (e: Exception) {
            ExceptionLogger.log(e, StringBuilder("isCloudEnabled "), LogUtils, logTag)
            false
        }
    }

    /**
     * A failed write is only logged, so the caller cannot tell whether the value was stored.
     */
    override fun setCloudEnabled(appContext: Context, enabled: Boolean) {
        try {
            runBlocking(block = SaveBooleanPref(enabled, appContext, this))
        } catch (e: Exception) {
            ExceptionLogger.log(e, StringBuilder("setCloudEnabled "), LogUtils, logTag)
        }
    }

    override fun saveServiceCallDate(appContext: Context, call: HybridCall) {
        try {
            runBlocking(block = SaveServiceCallDate(call, appContext, this))
        } catch (e: Exception) {
            ExceptionLogger.log(e, StringBuilder("saveServiceCallDate "), LogUtils, logTag)
        }
    }

    /**
     * Returns Constants.EMPTY when the read fails or the result is not a String.
     */
    override fun getServiceCallDate(appContext: Context, call: HybridCall): String {
        return try {
            runBlocking(block = StoreCallDatesAction(call, appContext, this)) as String
        } catch (e: Exception) {
            ExceptionLogger.log(e, StringBuilder("getServiceCallDate "), LogUtils, logTag)
            Constants.EMPTY
        }
    }

    /**
     * Failures are only logged and never reach the caller.
     */
    override fun setOn(appContext: Context, feature: Feature) {
        try {
            runBlocking(block = SaveFeature(feature, appContext, this))
        } catch (e: Exception) {
            ExceptionLogger.log(e, StringBuilder("setOn "), LogUtils, logTag)
        }
    }

    /**
     * Returns false on any failure, so a read error looks the same as a feature that is off.
     */
    override fun isOn(appContext: Context, feature: Feature): Boolean {
        return try {
            runBlocking(block = FeatureStoreAction(feature, appContext, this)) as Boolean
        } catch (e: Exception) {
            ExceptionLogger.log(e, StringBuilder("isOn "), LogUtils, logTag)
            false
        }
    }

    override fun saveLicenceKey(appContext: Context, licenceKey: String) {
        try {
            runBlocking(block = SaveStringPref(appContext, licenceKey, this))
        } catch (e: Exception) {
            ExceptionLogger.log(e, StringBuilder("saveLicenceKey "), LogUtils, logTag)
        }
    }

    /**
     * Returns Constants.EMPTY on failure, so callers must treat that value as "no key".
     */
    override fun getLicenceKey(appContext: Context): String {
        return try {
            runBlocking(block = PrefImpDataStoreCleaner(appContext, this)) as String
        } catch (e: Exception) {
            ExceptionLogger.log(e, StringBuilder("getLicenceKey "), LogUtils, logTag)
            Constants.EMPTY
        }
    }

    // Blocks the calling thread until the data store action has finished.
    private fun runBlocking(block: suspend () -> Any?): Any? = kotlinx.coroutines.runBlocking(
        block = PrefServiceCallAction(
            block,
            this
        )
    )
}
