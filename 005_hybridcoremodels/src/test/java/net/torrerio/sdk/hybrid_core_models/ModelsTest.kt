/*
 * Checks the JSON that the hybrid core models build: DeviceInfo's base fields and device facts,
 * VSkor's score under the daily device id, the customer id and segment payloads, cpuinfo parsing
 * in CommandLine, and the advertising id lookup when Play services are missing. Base fields come
 * from HybridPref, so the licence key is saved before DeviceInfo is built. The SIM operator is set
 * because the carrier is read from TelephonyManager.
 */
package net.torrerio.sdk.hybrid_core_models

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import net.torrerio.sdk.hybrid_common.Command
import net.torrerio.sdk.hybrid_common.JSonKeys
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ModelsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun deviceInfoCarriesTheBaseFieldsAndTheDeviceFacts() {
        // Robolectric's device has no SIM until one is put in; an emulator's SIM reports "Android".
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setSimOperatorName("Android")
        // The base fields read the licence from HybridPref, so it must be saved first.
        HybridPref.getInstance().saveLicenceKey(context, "models-licence")
        val json = DeviceInfo().toJSon(context)
        // DeviceInfo built with no arguments carries the DEVICE_REGISTER command.
        assertEquals(Command.DeviceEvent.DEVICE_REGISTER, json.getString(JSonKeys.COMMAND))
        assertEquals("ANDROID", json.getString(JSonKeys.APP_CODE))
        // DeviceInfo uses the unique device id, unlike VSkor below.
        assertEquals(HybridPref.getInstance().getUniqueDeviceId(context), json.getString(JSonKeys.DEVICE_ID))
        assertEquals("models-licence", json.getString(JSonKeys.LICENCE_KEY))
        assertEquals(context.packageName, json.getString(JSonKeys.APP_UID))
        assertEquals("0.0.7", json.getString(JSonKeys.SDK_VERSION))
        assertEquals(Build.MODEL, json.getString(JSonKeys.DEVICE_MODEL))
        assertEquals("Android", json.getString(JSonKeys.CARRIER))
        // The OS version is the release followed by the API level in parentheses.
        assertEquals("${Build.VERSION.RELEASE} (API ver 35)", json.getString(JSonKeys.OS_VERSION))
        assertEquals(Locale.getDefault().language, json.getString(JSonKeys.LANGUAGE))
        // Screen size is two positive whole numbers with no leading zero, joined by "#".
        assertTrue(json.getString(JSonKeys.SCREEN_SIZE).matches(Regex("[1-9]\\d*#[1-9]\\d*")))
        assertEquals("GSM", json.getString(JSonKeys.DEVICE_TYPE))
    }

    @Test
    fun processorModelAndArchitectureComeFromCpuinfoLines() {
        // A cpuinfo text with tab-padded keys, plus a "CPU architecture" key with no tab before
        // its colon.
        val cpuinfo = "Processor\t: ARMv7 Processor rev 1 (v7l)\nBogoMIPS\t: 38.40\nCPU architecture: 7\nCPU variant\t: 0x0\n"
        // getProcessor returns the value after the "Processor" key, without the tab and colon.
        assertEquals("ARMv7 Processor rev 1 (v7l)", CommandLine.getProcessor(cpuinfo))
        // The architecture is read from the "CPU architecture" line, which gives "7".
        assertEquals("7", CommandLine.getProcessorArchitecture(cpuinfo))
    }

    @Test
    fun vskorCarriesTheDailyIdAndTheScore() {
        val json = VSkor(vscore = 640, confidenceLevel = 0.75, riskClass = "2", logDate = 1_700_000_123_456L).toJSon(context)
        assertEquals(Command.VSKOR_DATA, json.getString(JSonKeys.COMMAND))
        // VSkor is sent under the daily device id, which differs from the unique one.
        val daily = HybridPref.getInstance().getDailyDeviceId(context)
        assertEquals(daily, json.getString(JSonKeys.DEVICE_ID))
        assertNotEquals(HybridPref.getInstance().getUniqueDeviceId(context), daily)
        assertEquals(640, json.getInt(JSonKeys.VSCORE))
        assertEquals(0.75, json.getDouble(JSonKeys.CONFIDENCE_LEVEL), 0.0)
        assertEquals("2", json.getString(JSonKeys.RISK_CLASS))
        // logDate is given in milliseconds and sent in seconds: 1 700 000 123 456 ms becomes 1 700
        // 000 123, and the last 456 ms are dropped.
        assertEquals(1_700_000_123L, json.getLong(JSonKeys.LOG_DATE))
    }

    @Test
    fun customerIdAndSegmentPayloadsCarryTheirCommandAndValues() {
        val customer = CustomerIdJson("customer-7").toJSon(context)
        assertEquals(Command.UserEvent.REGISTER_CUSTOMER_ID, customer.getString(JSonKeys.COMMAND))
        assertEquals("customer-7", customer.getString(JSonKeys.CustomerId))
        val segment = SegmentInfoJson(listOf("gamer", "commuter")).toJSon(context)
        assertEquals(Command.SEGMENT_DATA, segment.getString(JSonKeys.COMMAND))
        // Segments keep their order in the JSON array.
        assertEquals("[\"gamer\",\"commuter\"]", segment.getJSONArray(JSonKeys.Segments).toString())
    }

    @Test
    fun advertisingIdStaysEmptyWhenPlayServicesAreMissing() {
        // Robolectric provides no Play services, so the lookup has no source for an advertising
        // id.
        assertTrue(!GooglePlayServicesUtil.isPlayServicesAvailable(context))
        AdUtil.setAdvertisingId(context)
        // setAdvertisingId starts its work in CoreModelCoroutine's scope. Joining every child of
        // that scope's Job waits for the work to end before adId is read.
        runBlocking { CoreModelCoroutine.scope().coroutineContext[Job]!!.children.forEach { it.join() } }
        assertEquals("", AdUtil.adId)
    }
}
