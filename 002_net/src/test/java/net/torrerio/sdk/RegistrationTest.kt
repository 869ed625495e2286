/*
 * Robolectric tests of push registration and geofence events against BackendStub, a local server
 * whose received list records each request's path, body and encryption. Before each test both
 * static addresses point at the stub, and the default preferences get FCM settings, a licence key
 * and the enabled flag. The run helper starts a service and has SystemRunner run it at once.
 */
package net.torrerio.sdk

import android.app.Application
import android.content.Intent
import android.location.Location
import android.preference.PreferenceManager
import com.google.android.gms.common.internal.safeparcel.SafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.Geofence
import net.torrerio.sdk.stubs.backend.BackendStub
import net.torrerio.sdk.stubs.system.SystemRunner
import net.torrerio.service.TorrerioService
import net.torrerio.utils.ServerConfig
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RegistrationTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    private val backend = BackendStub()

    @Before
    fun hostSettings() {
        // Each test gets a fresh stub, stopped in stopBackend, so received holds only that test's
        // requests.
        val server = backend.start()
        ServerConfig.BASE_ADDRESS = server
        UrlConfig.baseUrl = server
        // Writes the FCM settings, the licence key and torrerio_sdk_enabled, which
        // SdkState.isEnabled reads.
        prefs.edit().putString("gcm_sender_id", "1234567890").putString("fcm_project_id", "test-project")
            .putString("fcm_application_id", "1:1234567890:android:0123456789abcdef").putString("fcm_api_key", "test-api-key")
            .putString("torrerio_license_key", "test-licence").putBoolean("torrerio_sdk_enabled", true).apply()
        // Both values are static, so each test resets them. Requests then go straight to the
        // backend, and no collapse key is active.
        AppSettings.getInstance().eventApiEnabled = false
        TorrerioService.activeCollapseKey = null
    }

    @After
    fun stopBackend() = backend.stop()

    private fun run(intent: Intent) {
        context.startService(intent)
        // startService only queues the intent, and this call runs the service.
        SystemRunner.runStartedService(context)
    }

    /** A geofencing intent as Play services' location service delivers it. */
    private fun geofencing(transition: Int, vararg extras: Pair<String, ArrayList<String>>) =
        Intent(context, GeofenceIntentService::class.java)
            .putExtra("com.google.android.location.intent.extra.transition", transition)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(SafeParcelableSerializer.serializeToBytes(
                Geofence.Builder().setRequestId("store-1").setCircularRegion(41.0, 29.0, 100f)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(transition).build() as SafeParcelable)))
            .putExtra("com.google.android.location.intent.extra.triggering_location", Location("fused").apply { latitude = 41.0; longitude = 29.0 })
            .apply { extras.forEach { (key, value) -> putStringArrayListExtra(key, value) } }

    @Test
    fun registrationReachesTheBackendAndTheTokenIsKept() {
        run(Intent(context, FCMRegistrationIntentService::class.java).putExtra("deviceId", "device-1"))
        // single() also fails if a second request was sent.
        val registration = backend.received.single()
        assertEquals("w/device/pntoken", registration.path)
        val body = JSONObject(registration.body)
        assertEquals("register_for_push_notify", body.getString("command"))
        assertEquals("device-1", body.getString("deviceID"))
        // The licence key from the settings arrives as licenseKey.
        assertEquals("test-licence", body.getString("licenseKey"))
        assertEquals(body.getString("pnToken"), prefs.getString("gcm_token", null))
    }

    @Test
    fun sdkNotEnabledStopsBeforeTheToken() {
        prefs.edit().putBoolean("torrerio_sdk_enabled", false).apply()
        run(Intent(context, FCMRegistrationIntentService::class.java).putExtra("deviceId", "device-2"))
        // With the SDK disabled, the device id is still saved. No token is fetched or sent.
        assertEquals("device-2", SdkPreferences.getInstance().getDeviceId(context))
        assertTrue(backend.received.isEmpty())
        assertNull(prefs.getString("gcm_token", null))
    }

    @Test
    fun geofenceEnterReachesTheBackendDirectlyOrThroughEventApi() {
        run(geofencing(Geofence.GEOFENCE_TRANSITION_ENTER))
        AppSettings.getInstance().eventApiEnabled = true
        // The first run goes directly and the second through EventApi. Both land on the notify
        // path, encrypted.
        run(geofencing(Geofence.GEOFENCE_TRANSITION_ENTER))
        assertEquals(2, backend.received.size)
        backend.received.forEach {
            assertEquals("w/rtco/notify", it.path)
            assertTrue(it.encrypted)
            val body = JSONObject(it.body)
            assertEquals("save_geofence_action", body.getString("command"))
            assertEquals("store-1", body.getString("geofenceId"))
            assertEquals(Geofence.GEOFENCE_TRANSITION_ENTER, body.getInt("transition"))
            // lat comes from the triggering location that geofencing puts in the intent.
            assertEquals(41.0, body.getDouble("lat"), 0.0)
        }
    }

    @Test
    fun collapseKeysAreMatchedAgainstTheActiveOne() {
        TorrerioService.activeCollapseKey = "offer-2"
        // Collapse keys are a string list keyed by the geofence's request id. A list of offer-1
        // alone does not match the active offer-2, so nothing is sent.
        run(geofencing(Geofence.GEOFENCE_TRANSITION_EXIT, "store-1" to arrayListOf("offer-1")))
        assertTrue(backend.received.isEmpty())
        run(geofencing(Geofence.GEOFENCE_TRANSITION_EXIT, "store-1" to arrayListOf("offer-1", "offer-2")))
        // With offer-2 in the list, one event is sent, and its collapseKeys starts with offer-2.
        assertEquals("offer-2", JSONObject(backend.received.single().body).getJSONArray("collapseKeys").getString(0))
    }

    @Test
    fun anErrorIntentSendsNothing() {
        // With an error code in the intent, the handler sends nothing.
        run(geofencing(Geofence.GEOFENCE_TRANSITION_ENTER).putExtra("gms_error_code", 1000))
        assertTrue(backend.received.isEmpty())
    }
}
