/*
 * Exposes the HybridPreferences operations through one process-wide HybridPrefImp: the companion
 * creates it lazily under a lock, and each HybridPref instance captures it at construction and
 * forwards every call unchanged, so all HybridPref objects read and write the same licence key,
 * device ids, cloud flag, service call dates, feature flags, ETag and settings.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import android.content.Context

import net.torrerio.sdk.hybrid_core_data.datastore.featureLibs.Feature
import net.torrerio.sdk.hybrid_core_data.datastore.serviceCallDates.HybridCall

class HybridPref : HybridPreferences {

    companion object{
        /**
         * Volatile makes the assigned reference visible to threads that read it without taking the
         * lock.
         */
        @Volatile
        private var sharedInstance : HybridPreferences? = null
        /**
         * JvmStatic lets Java callers use HybridPref.getInstance() instead of going through the
         * Companion object.
         */
        @JvmStatic
        fun getInstance(): HybridPreferences{
            // double-checked lazy creation of the shared implementation
            return sharedInstance ?: synchronized(this) {
                // Rechecked inside the lock because another thread may have created the instance
                // while this one waited; without it two implementations could exist.
                sharedInstance ?: HybridPrefImp().also { sharedInstance = it }
            }
        }
    }



    /**
     * Typed as HybridPreferences, so the delegate is whatever getInstance returned, not another
     * HybridPref.
     */
    private val implementation = getInstance()



    override fun saveLicenceKey(appContext: Context, licenceKey: String) {
        implementation.saveLicenceKey(appContext, licenceKey)
    }

    override fun getLicenceKey(appContext: Context): String {
        return implementation.getLicenceKey(appContext)
    }

    override fun getDailyDeviceId(appContext: Context): String {
        return implementation.getDailyDeviceId(appContext)
    }

    override fun getUniqueDeviceId(appContext: Context): String {
        return implementation.getUniqueDeviceId(appContext)
    }

    override fun isCloudEnabled(appContext: Context): Boolean {
        return implementation.isCloudEnabled(appContext)
    }

    override fun setCloudEnabled(appContext: Context, enabled: Boolean) {
        implementation.setCloudEnabled(appContext, enabled)
    }

    override fun saveServiceCallDate(appContext: Context, call: HybridCall) {
        implementation.saveServiceCallDate(appContext, call)
    }

    override fun getServiceCallDate(appContext: Context,call: HybridCall): String {
        return implementation.getServiceCallDate(appContext, call)
    }

    override fun setOn(appContext: Context, feature: Feature) {
        implementation.setOn(appContext, feature)
    }

    override fun isOn(appContext: Context, feature: Feature): Boolean {
        return implementation.isOn(appContext, feature)
    }

    override fun isFirstRegisterDone(appContext: Context): Boolean = implementation.isFirstRegisterDone(appContext)

    override fun saveFirstRegisterDone(appContext: Context) = implementation.saveFirstRegisterDone(appContext)

    override fun loadETag(appContext: Context): String = implementation.loadETag(appContext)

    override fun saveETag(appContext: Context, eTag: String) = implementation.saveETag(appContext, eTag)

    override fun getSettings(appContext: Context): String = implementation.getSettings(appContext)

    override fun saveSettings(appContext: Context, settings: String) = implementation.saveSettings(appContext, settings)


}
