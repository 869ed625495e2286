/*
 * Checks, under Robolectric, how APITask and the network tracing code talk to a local HTTP backend
 * started before each test: which path each upload reaches, whether its body was encrypted, what
 * the JSON carries, and what status the backend answered. Setup points ServerConfig.BASE_ADDRESS
 * at that backend, stores the licence key and GCM sender id in the default shared preferences,
 * turns GCM routing off, and clears both the ETag cache and the recorded GCM messages, so no test
 * sees state another left. Requests are checked through backend.received, which awaitReceived
 * polls because a request may arrive after the call returns. Listener answers come through a
 * blocking queue for the same reason.
 */
package net.torrerio.tasks

import android.content.Context
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.preference.PreferenceManager
import android.util.Base64
import com.google.android.gms.gcm.GoogleCloudMessaging
import com.sun.net.httpserver.HttpServer
import net.torrerio.common.Codec
import net.torrerio.domain.AppInfoProvider
import net.torrerio.manager.FeatureFlags
import net.torrerio.manager.NetworkConstants
import net.torrerio.publicapi.NetworkTracer
import net.torrerio.publicapi.TraceEntity
import net.torrerio.publicapi.TraceListener
import net.torrerio.sdk.stubs.backend.BackendStub
import net.torrerio.utils.Cipher
import net.torrerio.utils.ServerConfig
import net.torrerio.utils.network.TraceContainer
import net.torrerio.utils.network.TraceHandler
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class APITaskTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val backend = BackendStub()
    private lateinit var server: String

    @Before
    fun startBackend() {
        server = backend.start()
        // Calls that take no URL, such as sendDeviceStatus and downloadSettings, reach the backend
        // through this address, so it must be set before any APITask call.
        ServerConfig.BASE_ADDRESS = server
        AppInfoProvider.init(context, NetworkConstants.WIFI)
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("torrerio_license_key", "test-licence")
            .putString("gcm_sender_id", "test-sender").apply()
        // GCM routing is turned on only in the test that sets it, so every other upload here goes
        // over HTTP.
        FeatureFlags.getInstance().routeViaGcm = false
        // Without clearing, an ETag kept by an earlier test would make the first settings download
        // answer 304 and return null.
        APITask.clearETags()
        // The GCM test calls single() on this list, so messages recorded by earlier tests must be
        // gone.
        GoogleCloudMessaging.sent.clear()
    }

    @After
    fun stopBackend() = backend.stop()

    /**
     * Polls every 20 ms for up to 20 seconds until at least count requests have arrived, then
     * copies the list under its lock. On timeout it returns fewer, so a caller that destructures
     * the result fails instead of hanging.
     */
    private fun awaitReceived(count: Int): List<BackendStub.Received> {
        val end = System.currentTimeMillis() + 20_000
        while (backend.received.size < count && System.currentTimeMillis() < end) Thread.sleep(20)
        return synchronized(backend.received) { backend.received.toList() }
    }

    /**
     * Records each callback as text in the queue, so a test can wait with poll and compare the
     * answer, for example "errorCode 0" or "failure 500".
     */
    private fun listener(answers: LinkedBlockingQueue<String>) = object : APITask.ResponseListener {
        override fun onFailure(e: Throwable) { answers.add("failure ${e.message}") }
        override fun onErrorCode(errorCode: Int) { answers.add("errorCode $errorCode") }
    }

    @Test
    fun uploadsReachTheStandInEncryptedWhereTheCodeSaysSo() {
        APITask.sendDeviceStatus(context, "tx-1")
        assertTrue(APITask.uploadData(context, server + "w/speedtest/tick", JSONObject().put("command", "tick"), false))
        APITask().sendCustomData(context, JSONObject().put("plan", "gold"))
        // The three requests are taken in the order the backend received them: device status,
        // tick, then custom data.
        val (status, tick, custom) = awaitReceived(3)
        assertEquals("w/device/status", status.path)
        assertTrue(status.encrypted)
        val body = JSONObject(status.body)
        assertEquals("get_device_status", body.getString("command"))
        assertEquals("tx-1", body.getString("transactionId"))
        assertEquals("test-licence", body.getString("licenseKey"))
        assertEquals(context.packageName, body.getString("appUID"))
        assertEquals("w/speedtest/tick", tick.path)
        // uploadData was called with false as its last argument, and the backend saw the tick
        // unencrypted.
        assertFalse(tick.encrypted)
        assertEquals("tick", JSONObject(tick.body).getString("command"))
        assertEquals("w/user/customize", custom.path)
        // sendCustomData nests the given object under "data".
        assertEquals("gold", JSONObject(custom.body).getJSONObject("data").getString("plan"))
    }

    @Test
    fun settingsAndRulesAreKeptByETagAndAnswered304() {
        // The first download is answered 200 and returns the backend's parameter list unchanged.
        // The map's values go into licenseKeys.
        val settings = APITask.downloadSettings(context, "device-1", 1.0, 2.0, 0.0, 0.0, "test-licence", hashMapOf("app" to "key-2"))
        assertEquals(BackendStub::class.java.getResource("/parameterlist.json")!!.readText(), settings)
        // The same request now carries the kept ETag, so the backend answers 304 and
        // downloadSettings returns null, even with the licence map left out.
        assertNull(APITask.downloadSettings(context, "device-1", 1.0, 2.0, 0.0, 0.0, "test-licence", null))
        assertNotNull(APITask.downloadRules(context, "{}"))
        // Rules behave the same way: content once, then null on 304.
        assertNull(APITask.downloadRules(context, "{}"))
        APITask.clearETags()
        // With the ETags cleared the request carries no tag, so the settings come back in full.
        assertEquals(settings, APITask.downloadSettings(context, "device-1", 1.0, 2.0, 0.0, 0.0, "test-licence", null))
        val received = awaitReceived(5)
        // Statuses in call order: settings 200, settings 304, rules 200, rules 304, and settings
        // 200 again after the clear.
        assertEquals(listOf(200, 304, 200, 304, 200), received.map { it.status })
        val parameters = JSONObject(received[0].body)
        assertEquals("get_settings", parameters.getString("command"))
        assertEquals("device-1", parameters.getString("deviceID"))
        assertEquals("key-2", parameters.getJSONArray("licenseKeys").getString(0))
    }

    @Test
    fun gcmRouteCarriesTheEncryptedGzipInsteadOfHttp() {
        FeatureFlags.getInstance().routeViaGcm = true
        // With routing on, the results go as a GCM message, and the upload still returns true
        // although no HTTP request is made.
        assertTrue(APITask.uploadPingTestResults(context, "127.0.0.1", arrayListOf(0.5), 0.5, 1, 3, "tx-2"))
        val message = GoogleCloudMessaging.sent.single()
        assertEquals("test-sender@gcm.googleapis.com", message.to)
        // Unwraps in the reverse order of how the payload was built: Base64 decoding with default
        // flags, decryption with Cipher, then gunzip.
        val vlxData = Codec.readGzipStream(Cipher.decrypt(Base64.decode(message.data.getString("vlxData"), 0)).inputStream())
        assertEquals("tx-2", JSONObject(vlxData).getString("transactionId"))
        assertTrue(backend.received.isEmpty())
    }

    @Test
    fun anEmptyResultListSendsNothing() {
        // An empty result list makes uploadPingTestResults return false, and nothing is sent.
        assertFalse(APITask.uploadPingTestResults(context, "127.0.0.1", arrayListOf(), 0.0, 0, 3, "tx-3"))
        assertTrue(backend.received.isEmpty())
    }

    @Test
    fun serverErrorsAndUnparsableAnswersGiveFalse() {
        val answers = LinkedBlockingQueue<String>()
        // A body of "{}" sent to the working backend reaches onErrorCode with 0 rather than
        // onFailure.
        APITask(listener(answers)).execute(server + "w/device/status", "{}")
        assertEquals("errorCode 0", answers.poll(20, TimeUnit.SECONDS))
        // From here on, the backend answers every request with 500.
        backend.failWith = 500
        // Both uploadData and registerForPushNotification turn the 500 into false instead of
        // throwing.
        assertFalse(APITask.uploadData(context, server + "w/device/status", JSONObject(), true))
        assertFalse(APITask.registerForPushNotification(context, server, "{}"))
        APITask(listener(answers)).execute(server + "w/device/status", "{}")
        // Through execute, the same 500 reaches onFailure with the code as its message.
        assertEquals("failure 500", answers.poll(20, TimeUnit.SECONDS))
        // A server that answers 200 with no JSON.
        val plain = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // The handler declares a body length of 2 for the two bytes "ok". Port 0 lets the system
        // pick a free port.
        plain.createContext("/") { it.sendResponseHeaders(200, 2); it.responseBody.use { body -> body.write("ok".toByteArray()) } }
        plain.start()
        try {
            val url = "http://127.0.0.1:${plain.address.port}/"
            assertFalse(APITask.uploadData(context, url + "w/device/status", JSONObject(), true))
            assertFalse(APITask.registerForPushNotification(context, url, "{}"))
            APITask(listener(answers)).execute(url + "w/device/status", "{}")
            // Only the prefix is checked, because the text of the parse error is not fixed here.
            assertTrue(answers.poll(20, TimeUnit.SECONDS)!!.startsWith("failure"))
        } finally {
            plain.stop(0)
        }
    }

    @Test
    fun networkTracerSendsTheArpTableOfTheWifiSubnet() {
        val results = LinkedBlockingQueue<Any>()
        val listener = object : TraceListener {
            override fun onTraceResult(traceResults: Set<TraceEntity>) { results.add(traceResults.toSet()) }
            override fun onError(error: Exception) { results.add(error) }
        }
        // Before any Wi-Fi network is set up, getConnectedDevices reports through onError instead
        // of scanning.
        NetworkTracer.getConnectedDevices(context, listener, "tx-4")
        assertEquals("No Wifi Network Condition", (results.poll(5, TimeUnit.SECONDS) as Exception).message)
        // Wi-Fi connected with the netmask 255.255.255.252, which DhcpInfo keeps little-endian.
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        // The shadow ConnectivityManager reports Wi-Fi connected, and the shadow WifiManager
        // returns the DHCP netmask that the tracer reads the subnet from.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi)
        shadowOf(context.getSystemService(WifiManager::class.java)).setDhcpInfo(DhcpInfo().apply { netmask = 0xFCFFFFFF.toInt() })
        NetworkTracer.getConnectedDevices(context, listener, "tx-4")
        @Suppress("UNCHECKED_CAST")
        val devices = results.poll(30, TimeUnit.SECONDS) as Set<TraceEntity>
        // The ARP table of the machine running the test may hold no entry for that subnet. In that
        // case nothing is uploaded, which the check after a 500 ms wait confirms.
        if (devices.isEmpty()) {
            Thread.sleep(500)
            assertTrue(backend.received.isEmpty())
        } else {
            val nodes = JSONObject(awaitReceived(1).single().body).getJSONArray("networkNodes")
            // Rebuilds each sent node from its nIP and nMAC, with null in the middle field, so the
            // set compares equal to what the listener got.
            val sent = List(nodes.length()) { nodes.getJSONObject(it).let { node -> TraceEntity(node.getString("nIP"), null, node.getString("nMAC")) } }
            assertEquals(devices, sent.toSet())
        }
    }

    @Test
    fun traceHandlerUploadsEachHopThenTheList() {
        val partial = mutableListOf<TraceContainer>()
        val whole = mutableListOf<List<TraceContainer>>()
        // Arguments in order: context, the callback for the whole trace, the callback for each
        // hop, the transaction id, the target address, and the URL that each hop is posted to.
        val handler = TraceHandler(context, { whole.add(it) }, { partial.add(it) }, "tx-5", "127.0.0.1", server + "w/speedtest/tick")
        val hops = listOf(TraceContainer("gw", "192.168.1.1", 1.5f, 1), TraceContainer("host", "127.0.0.1", 3.0f, 2))
        // Each hop travels as a parcelable under "hop" in the message's Bundle.
        hops.forEach { hop -> handler.sendMessage(Message.obtain().apply { data = Bundle().apply { putParcelable("hop", hop) } }) }
        // The handler runs on the main looper, so its messages are handled only when the paused
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 2), partial.map { it.ttl })
        // Hops alone do not end the trace.
        assertTrue(whole.isEmpty())
        val ticks = awaitReceived(2)
        // The ttls are compared as a set, because the two tick uploads may arrive in either order.
        assertEquals(setOf(1, 2), ticks.map { JSONObject(it.body).getJSONObject("Hop").getInt("ttl") }.toSet())
        // A message with no "hop" ends the trace. The whole list then goes to its callback and is
        // posted to w/stfuncs/result.
        handler.sendMessage(Message.obtain())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 2), whole.single().map { it.ttl })
        // The third request received is the result, after the two ticks.
        val result = awaitReceived(3)[2]
        assertEquals("w/stfuncs/result", result.path)
        assertEquals(2, JSONObject(result.body).getJSONArray("traceResults").length())

        // A last hop marked isDone ends the trace with that hop in it.
        val done = mutableListOf<List<Int>>()
        // This handler gets no per-hop callback and no tick URL, and still takes the hop into the
        // finished trace.
        TraceHandler(context, { done.add(it.map { hop -> hop.ttl }) }, null, "tx-6", "127.0.0.1", null).sendMessage(Message.obtain().apply {
            data = Bundle().apply { putParcelable("hop", TraceContainer("host", "127.0.0.1", 2.0f, 1)); putBoolean("isDone", true) }
        })
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(listOf(1)), done)
    }
}
