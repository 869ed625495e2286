/*
 * Runs the hybrid network layer against a local backend under Robolectric: events sent directly or
 * through NetworkEventBus, the upload and settings services, and GZipPostService's error path.
 * Before each test the datastore is cleared, the SIM operator is set for DeviceInfo,
 * ServiceUrl.MAIN_URL is pointed at the backend, a licence is saved and the cloud is turned on.
 * After each test the event collector is cancelled, and the test waits until the bus has no
 * subscriber, read by reflection, before the backend stops. Checks look at backend.received for
 * the path, encryption, body and status of each request, and at HybridPref for what was kept.
 */
package net.torrerio.sdk.hybrid_network

import android.content.Context
import android.os.Message
import android.telephony.TelephonyManager
import androidx.datastore.preferences.core.edit
import io.jsonwebtoken.security.SignatureException
import io.jsonwebtoken.security.WeakKeyException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import net.torrerio.sdk.hybrid_common.Command
import net.torrerio.sdk.hybrid_common.JSonKeys
import net.torrerio.sdk.hybrid_common.todayDate
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPref
import net.torrerio.sdk.hybrid_core_data.datastore.serviceCallDates.HybridCall
import net.torrerio.sdk.hybrid_core_data.datastore.vlxHybridDataStore
import net.torrerio.sdk.hybrid_core_models.BluetoothDevicesJson
import net.torrerio.sdk.hybrid_core_models.CustomerIdJson
import net.torrerio.sdk.hybrid_core_models.DeviceInfo
import net.torrerio.sdk.hybrid_core_models.VSkor
import net.torrerio.sdk.hybrid_network.api.NetworkApi
import net.torrerio.sdk.hybrid_network.api.NetworkEventBus
import net.torrerio.sdk.hybrid_network.api.events.BLEvent
import net.torrerio.sdk.hybrid_network.api.events.CustomerIdEvent
import net.torrerio.sdk.hybrid_network.api.events.DeviceRegisterEvent
import net.torrerio.sdk.hybrid_network.api.events.FirstRegisterEvent
import net.torrerio.sdk.hybrid_network.api.events.VSkorEvent
import net.torrerio.sdk.hybrid_network.downloadServices.SettingsDownloadService
import net.torrerio.sdk.hybrid_network.downloadServices.events.SettingsEvent
import net.torrerio.sdk.hybrid_network.uploadServices.UploadService
import net.torrerio.sdk.stubs.backend.BackendStub
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class NetworkTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = BackendStub()
    private val pref = HybridPref.getInstance()

    @Before
    fun startBackend() {
        // Clearing makes first-register state, sent dates, settings and ETag start empty in every
        // test.
        runBlocking { context.vlxHybridDataStore.edit { it.clear() } }
        // DeviceInfo reads the carrier, which Robolectric's device has once a SIM is put in.
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setSimOperatorName("Android")
        ServiceUrl.MAIN_URL = backend.start()
        pref.saveLicenceKey(context, "licence-under-test")
        // Sending depends on this setting. The cloud-off test turns it off to show that nothing
        // goes out.
        pref.setCloudEnabled(context, true)
    }

    @After
    fun stopBackend() {
        NetworkApi.cancelNetworkEvents()
        // The next test counts subscribers from zero, so this collector must be gone first.
        waitFor { subscribers() == 0 }
        backend.stop()
    }

    @Test
    fun firstRegisterGoesOnceEverAndReleasesTheEventsHeldForIt() = runBlocking<Unit> {
        // A registration that the server refused is not kept as done.
        backend.failWith = 500
        FirstRegisterEvent(DeviceInfo(command = Command.DeviceEvent.FIRST_DEVICE_REGISTER)).sendToCloudWith(context)
        // A refused first register is not marked done, so it can be sent again.
        assertFalse(pref.isFirstRegisterDone(context))
        backend.failWith = null
        backend.received.clear()
        NetworkApi.collectNetworkEvents(context)
        // Waits for the collector to be subscribed before any event is posted.
        waitFor { subscribers() == 1 }
        NetworkEventBus.postEvent(CustomerIdEvent(CustomerIdJson("customer-7")))
        val firstRegister = FirstRegisterEvent(DeviceInfo(command = Command.DeviceEvent.FIRST_DEVICE_REGISTER))
        NetworkEventBus.postEvent(firstRegister)
        waitFor { backend.received.size == 2 }
        // The customer id, posted first, waited for the first register.
        assertEquals(listOf("sdk/activity/register", "sdk/activity/customer-register"), backend.received.map { it.path })
        assertTrue(pref.isFirstRegisterDone(context))
        // Once marked done, the first register is not sent again, so the count stays at 2.
        firstRegister.sendToCloudWith(context)
        assertEquals(2, backend.received.size)
    }

    @Test
    fun deviceRegisterIsSentOnceADay() = runBlocking<Unit> {
        val event = DeviceRegisterEvent(DeviceInfo())
        event.sendToCloudWith(context)
        // The second send on the same day is skipped, because today's date is kept for
        // DEVICE_REGISTER.
        event.sendToCloudWith(context)
        assertEquals(listOf("sdk/activity/register"), backend.received.map { it.path })
        // A call record for DEVICE_REGISTER whose sent date is one day back.
        val yesterday = object : HybridCall {
            override fun setSentDate() = Date(System.currentTimeMillis() - 86_400_000).todayDate()
            override fun getCommand() = Command.DeviceEvent.DEVICE_REGISTER
        }
        // Saving this record replaces today's, so the next send goes out again.
        pref.saveServiceCallDate(context, yesterday)
        event.sendToCloudWith(context)
        assertEquals(2, backend.received.size)
    }

    @Test
    fun vskorBodyIsGzippedAndEncrypted() = runBlocking<Unit> {
        VSkorEvent(VSkor(vscore = 640, confidenceLevel = 0.8, riskClass = "B", logDate = 1_700_000_000_000)).sendToCloudWith(context)
        val sent = backend.received.single()
        assertEquals("sdk/activity/vskor", sent.path)
        // The request was encrypted, yet the body the backend kept is readable JSON.
        assertTrue(sent.encrypted)
        val body = JSONObject(sent.body)
        assertEquals(Command.VSKOR_DATA, body.getString(JSonKeys.COMMAND))
        assertEquals(pref.getDailyDeviceId(context), body.getString(JSonKeys.DEVICE_ID))
        assertEquals(640, body.getInt(JSonKeys.VSCORE))
        assertEquals("B", body.getString(JSonKeys.RISK_CLASS))
        // The log date of 1 700 000 000 000 ms is sent as 1 700 000 000 seconds.
        assertEquals(1_700_000_000L, body.getLong(JSonKeys.LOG_DATE))
    }

    @Test
    fun bluetoothDevicesGoToThePathOfTheirCommand() = runBlocking<Unit> {
        // Overriding only the command picks the upload path. The devices go under "bl_devices".
        val paired = object : BluetoothDevicesJson(JSONArray().put(JSONObject().put("mac", "AA:BB"))) {
            override val command = Command.BLEvent.PAIRED_BLUETOOTH_DEVICES
        }
        BLEvent(paired.toJSon(context)).sendToCloudWith(context)
        val sent = backend.received.single()
        assertEquals("sdk/activity/paired-devices", sent.path)
        assertEquals("AA:BB", JSONObject(sent.body).getJSONArray("bl_devices").getJSONObject(0).getString("mac"))
    }

    @Test
    fun uploadServiceAnswersWhetherTheServerTookTheUpload() {
        val json = CustomerIdJson("customer-7").toJSon(context)
        val url = ServiceUrl.MAIN_URL + ServiceUrl.SdkActivity.CustomerIdUrl.CUSTOMER_ID
        // The last argument asks for encryption, and sendData<Boolean> yields true when the server
        // took the upload.
        assertEquals(true, UploadService(url, json, true).sendData<Boolean>().getData())
        assertTrue(backend.received.single().encrypted)
        backend.failWith = 500
        // On a 500, the same call yields false rather than throwing.
        assertEquals(false, UploadService(url, json, true).sendData<Boolean>().getData())
    }

    @Test
    fun settingsAreKeptWithTheirETagAndThenNotModified() {
        val params = JSONObject().put("licence", "licence-under-test").put("clientDeviceId", "device-1")
            .put("applicationCode", "ANDROID").put("osVersion", "15")
        // getSettings runs in the background, so the test waits until the settings are stored.
        NetworkApi.getSettings(context, SettingsEvent(params))
        waitFor { pref.getSettings(context).isNotEmpty() }
        val eTag = pref.loadETag(context)
        assertTrue(JSONObject(pref.getSettings(context)).has("settings"))
        // The first settings job is cancelled before the second call starts.
        runBlocking { NetworkApi.cancelSettingJob() }
        NetworkApi.getSettings(context, SettingsEvent(params))
        waitFor { backend.received.size == 2 }
        // The second request carries the stored ETag and is answered 304.
        assertEquals(listOf(200, 304), backend.received.map { it.status })
        // The query string is built from params, with licence first and clientDeviceId next.
        assertTrue(backend.received[0].path.startsWith("setting/find?licence=licence-under-test&clientDeviceId=device-1"))
        // A 304 leaves the stored ETag unchanged.
        assertEquals(eTag, pref.loadETag(context))

        // A body cut short keeps no ETag, so the next download fetches it in full.
        WebService.clearETags()
        // This backend serves a settings body that ends early.
        val cut = BackendStub("/settings-cut.json")
        val url = cut.start() + ServiceUrl.SdkSettings.getSettingUrlWith(params)
        SettingsDownloadService(context, url, params).sendData<String>()
        cut.stop()
        // After a body cut short, no ETag is kept.
        assertEquals(null, WebService.eTagForSettings)
    }

    @Test
    fun serverErrorIsAnsweredWithItsCode() {
        backend.failWith = 500
        var error: Throwable? = null
        val listener = object : GZipPostService.OnResponseListener {
            override fun onSuccess(response: JSONObject) {}
            override fun onError(errorMessage: Throwable) { error = errorMessage }
        }
        val json = VSkor().toJSon(context)
        val message = GZipPostService(ServiceUrl.MAIN_URL + ServiceUrl.SdkActivity.VSkorUrl.VSKOR, json, true, listener)
            .sendData<Message>().getData()!!
        assertEquals(9001, message.what)
        // The error text ends with the status code, while the listener's onError gets only the
        // code as its message.
        assertTrue((message.obj as String).endsWith("Error Code: 500"))
        assertEquals("500", error?.message)
    }

    @Test
    fun nothingIsSentWhileTheCloudIsOff() = runBlocking<Unit> {
        pref.setCloudEnabled(context, false)
        // With the cloud off, collectNetworkEvents does not subscribe, so posted events are not
        // sent.
        NetworkApi.collectNetworkEvents(context)
        NetworkEventBus.postEvent(CustomerIdEvent(CustomerIdJson("customer-7")))
        // Gives a collector time to start, in case one had been started.
        Thread.sleep(300)
        assertEquals(0, subscribers())
        assertTrue(backend.received.isEmpty())
    }

    @Test
    fun clientTokenIsRefusedWithThePlaceholderSecret() {
        // jjwt asks for an HS256 key of 256 bits at least; the first commit's secret is shorter.
        val refusal = assertThrows(SignatureException::class.java) { JWTImp.generateToken() }
        assertTrue(refusal.cause is WeakKeyException)
    }

    private fun subscribers(): Int {
        // Reads the private mutableEvents field of NetworkEventBus, so renaming that field breaks
        // this helper.
        val field = NetworkEventBus::class.java.getDeclaredField("mutableEvents").apply { isAccessible = true }
        return (field.get(NetworkEventBus) as MutableSharedFlow<*>).subscriptionCount.value
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls every 20 ms and fails with "timed out" after 10 seconds.
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
