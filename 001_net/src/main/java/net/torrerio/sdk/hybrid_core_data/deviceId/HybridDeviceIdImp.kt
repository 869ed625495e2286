/*
 * Reads or creates two device ids: a daily one and a unique one. Each getter blocks the caller
 * while a loader runs on the data store coroutine scope. If the read fails or finds nothing, a new
 * id is built by VlxDeviceIdFactory for the matching VlxDeviceIdType and saved in the same
 * blocking way. A failed save is only logged, so the caller still gets the new id, though a later
 * call may not find it stored.
 */
package net.torrerio.sdk.hybrid_core_data.deviceId

import android.content.Context

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

import net.torrerio.sdk.hybrid_common.Constants
import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_core_data.datastore.DataStoreCoroutine
import net.torrerio.sdk.hybrid_core_data.datastore.vlxHybridDataStore
import net.torrerio.sdk.hybrid_deviceid.VlxDeviceIdFactory
import net.torrerio.sdk.hybrid_deviceid.VlxDeviceIdType

import jalleTix.DailyDeviceIdLoader
import jalleTix.DeviceIdLoader
import jalleTix.DeviceIdSaver
import jalleTix.DailyDeviceIdSaver

class HybridDeviceIdImp : HybridDeviceId {

    internal val logTag by lazy { LogUtils.makeLogTag("HybridDeviceIdImp") }

    override fun getDailyDeviceId(appContext: Context): String {
        // any read failure, including getting vlxHybridDataStore, is logged and becomes EMPTY, so a fresh
        // id is generated below.
        var localDeviceId = try {
            val dataStore = appContext.vlxHybridDataStore
            try {
                // The loader is given this instance along with the data store.
                val dailyDeviceIdLoader: suspend () -> String = { DailyDeviceIdLoader(dataStore, this) }
                // runBlocking waits on the async result, so this method does not return until the
                // data store read completes or throws.
                runBlocking { asyncDataStore(dailyDeviceIdLoader).await() }
            } catch (e: Exception) {
                LogUtils.LOGE(logTag, "getDailyDeviceIdFromDataStore ${e.message}")
                // Rethrowing lets the outer catch log a second time and turn the failure into
                // EMPTY. Without it, the inner failure would escape to the caller.
                throw e
            }
        } catch (e: Exception) {
            LogUtils.LOGE(logTag, "getDailyDeviceId ${e.message}")
            Constants.EMPTY
        }

        // nothing stored yet: create a new id and keep it
        if (localDeviceId.isEmpty()) {
            // An empty read, whether nothing was stored or the read failed, always leads to a
            // newly generated id.
            localDeviceId = VlxDeviceIdFactory.getDeviceIdFor(VlxDeviceIdType.DAILY)
                .getDeviceId(appContext)

            try {
                val saveDailyDeviceIdLambda: suspend () -> Unit = {
                    DailyDeviceIdSaver(localDeviceId, appContext).save()
                }
                // The save is awaited before returning. If it fails, the id is still returned but
                // stays unsaved.
                runBlocking { asyncDataStore(saveDailyDeviceIdLambda).await() }
            } catch (e: Exception) {
                LogUtils.LOGE(logTag, "saveDailyDeviceIdToDataStore ${e.message}")
            }
        }
        return localDeviceId
    }

    override fun getUniqueDeviceId(appContext: Context): String {
        // The same read, rethrow and fallback-to-EMPTY flow as getDailyDeviceId, here for the
        // unique id.
        var localDeviceId = try {
            val dataStore = appContext.vlxHybridDataStore
            try {
                val readDeviceId: suspend () -> String = { DeviceIdLoader(dataStore) }
                runBlocking { asyncDataStore(readDeviceId).await() }
            } catch (e: Exception) {
                LogUtils.LOGE(logTag, "getDeviceIdFromDataStore ${e.message}")
                throw e
            }
        } catch (e: Exception) {
            LogUtils.LOGE(logTag, "getUniqueDeviceId ${e.message}")
            Constants.EMPTY
        }

        if (localDeviceId.isEmpty()) {
            // The unique id comes from the UNIQUE generator, so it is kept apart from the daily
            // id's source.
            localDeviceId = VlxDeviceIdFactory.getDeviceIdFor(VlxDeviceIdType.UNIQUE)
                .getDeviceId(appContext)

            try {
                val saveDeviceIdRunner: suspend () -> Unit = {
                    DeviceIdSaver(localDeviceId, appContext).save()
                }
                // If this save fails, the next call finds nothing stored and generates a new
                // unique id.
                runBlocking { asyncDataStore(saveDeviceIdRunner).await() }
            } catch (e: Exception) {
                LogUtils.LOGE(logTag, "saveUniqueDeviceIdToDataStore ${e.message}")
            }
        }

        return localDeviceId
    }

    // runs the data store action on the data store coroutine scope
    internal fun <T> asyncDataStore(action: suspend () -> T): Deferred<T> =
        DataStoreCoroutine.getScope().async { action() }

}
