/*
 * Robolectric tests that run HybridPref against the real application context with no fakes, so
 * values pass through vlxHybridDataStore. They cover the licence key, the cloud flag, per-service
 * call dates, feature switches, the unique and daily device ids, the first-register flag, the ETag
 * and the settings text.
 */
package net.torrerio.sdk.hybrid_core_data

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.torrerio.sdk.hybrid_common.Command
import net.torrerio.sdk.hybrid_common.todayDate
import net.torrerio.sdk.hybrid_core_data.datastore.HybridDataStore
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPref
import net.torrerio.sdk.hybrid_core_data.datastore.featureLibs.AppListFeature
import net.torrerio.sdk.hybrid_core_data.datastore.featureLibs.BLEFeature
import net.torrerio.sdk.hybrid_core_data.datastore.featureLibs.FeatureLibFactory
import net.torrerio.sdk.hybrid_core_data.datastore.serviceCallDates.ServiceCallDateFactory
import net.torrerio.sdk.hybrid_core_data.datastore.vlxHybridDataStore
import net.torrerio.sdk.hybrid_security.api.KeyStoreSecurity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** Each value goes in through one HybridPref and is read back through a fresh one. */
@RunWith(RobolectricTestRunner::class)
class HybridPrefTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun licenceKeyIsStoredEncryptedAndReadBack() {
        // Saved through a new HybridPref and read through getInstance, so the value must outlive
        // the object that saved it.
        HybridPref().saveLicenceKey(context, "LICENCE-123")
        assertEquals("LICENCE-123", HybridPref.getInstance().getLicenceKey(context))
        // Reads the raw string under the literal key licence_key, skipping decryption; the !!
        // fails the test if nothing was written under that name.
        val stored = runBlocking { context.vlxHybridDataStore.data.first()[stringPreferencesKey("licence_key")] }!!
        // The plain key must not appear in what is stored.
        assertFalse(stored.contains("LICENCE-123"))
    }

    @Test
    fun cloudEnabledIsSetAndCleared() {
        HybridPref().setCloudEnabled(context, true)
        assertTrue(HybridPref().isCloudEnabled(context))
        // Setting false after true checks that the flag can be cleared, not only set.
        HybridPref().setCloudEnabled(context, false)
        assertFalse(HybridPref().isCloudEnabled(context))
    }

    @Test
    fun serviceCallDatesAreKeptPerServiceAndUnknownServicesRefused() {
        val register = ServiceCallDateFactory.getService(Command.DeviceEvent.DEVICE_REGISTER)
        val segment = ServiceCallDateFactory.getService(Command.SEGMENT_DATA)
        assertEquals(Command.SEGMENT_DATA, segment.command)
        HybridPref().saveServiceCallDate(context, register)
        assertEquals(Date().todayDate(), HybridPref().getServiceCallDate(context, register))
        // A service that was never saved reads back as an empty string, and saving one service
        // leaves the other untouched.
        assertEquals("", HybridPref().getServiceCallDate(context, segment))
        // runCatching captures the throw so its type can be checked: an unknown name must raise
        // IllegalArgumentException.
        assertTrue(runCatching { ServiceCallDateFactory.getService("unknown") }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun featureIsOffByDefaultAndOnOnceSet() {
        assertFalse(HybridPref().isOn(context, BLEFeature()))
        // Turned on through the factory's lib for BLUETOOTH_LIB but checked with a new BLEFeature,
        // so both must address one stored entry.
        HybridPref().setOn(context, FeatureLibFactory.getLib(Command.FeatureLibs.BLUETOOTH_LIB))
        assertTrue(HybridPref().isOn(context, BLEFeature()))
        assertFalse(HybridPref().isOn(context, AppListFeature()))
    }

    @Test
    fun uniqueAndDailyIdsAreKeptApart() {
        val unique = HybridPref().getUniqueDeviceId(context)
        val daily = HybridPref().getDailyDeviceId(context)
        // The two ids must be distinct values, and the repeated reads below must return the stored
        // ones unchanged.
        assertNotEquals(unique, daily)
        assertEquals(unique, HybridPref().getUniqueDeviceId(context))
        assertEquals(daily, HybridPref().getDailyDeviceId(context))
    }

    @Test
    fun dailyIdIsRenewedOnceItsDateIsNotToday() {
        val daily = HybridPref().getDailyDeviceId(context)
        assertEquals(daily, HybridPref().getDailyDeviceId(context))
        // 86_400_000 ms is 24 hours, so this is yesterday's date in todayDate format.
        val yesterday = Date(System.currentTimeMillis() - 86_400_000L).todayDate()
        runBlocking {
            // Writes the stale creation date straight into the store, bypassing HybridPref.
            HybridDataStore.saveDeviceIdCreatedDate(context.vlxHybridDataStore, yesterday, KeyStoreSecurity.getInstance())
        }
        // A creation date that is not today makes the next read produce a new id, which later
        // reads then keep.
        val renewed = HybridPref().getDailyDeviceId(context)
        assertNotEquals(daily, renewed)
        assertEquals(renewed, HybridPref().getDailyDeviceId(context))
    }

    @Test
    fun firstRegisterFlagETagAndSettingsAreKept() {
        assertFalse(HybridPref().isFirstRegisterDone(context))
        HybridPref().saveFirstRegisterDone(context)
        assertTrue(HybridPref().isFirstRegisterDone(context))
        // The ETag keeps its quote marks, and they must come back unchanged.
        HybridPref().saveETag(context, "\"etag-1\"")
        assertEquals("\"etag-1\"", HybridPref().loadETag(context))
        HybridPref().saveSettings(context, """{"settings":{}}""")
        assertEquals("""{"settings":{}}""", HybridPref().getSettings(context))
    }
}
