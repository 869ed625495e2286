/*
 * Drives the SDK's modules in the order a host app calls them, printing each result: device ids,
 * payload encryption, token validation, preferences, the V-score store and score, installed apps,
 * then events, diagnostics, API tasks, push registration, push handling and geofences. Device
 * state such as processes, memory, Wi-Fi, packages, notifications and jobs is set through
 * Robolectric shadows before the SDK call that reads it. onCreate fixes the order of the steps:
 * pairedDevices is filled before sendEventsToTheBackend posts it, and runDiagnostics fills
 * traceHops before runApiTask and traceHandler read it. Asynchronous results are awaited by
 * polling the BackendStub's received list or blocking queues, each wait with a time limit.
 */
package net.torrerio.sdk.example

import android.app.Activity
import android.app.ActivityManager
import android.bluetooth.BluetoothManager
import net.torrerio.sdk.hybrid_common.JSonKeys
import net.torrerio.sdk.hybrid_core_data.blDevices.BLDevice
import net.torrerio.sdk.hybrid_core_data.vskor.entities.DbBLDevice
import net.torrerio.sdk.hybrid_core_data.vskor.entities.toJson
import net.torrerio.sdk.hybrid_core_models.BluetoothDevicesJson
import net.torrerio.sdk.hybrid_network.api.events.BLEvent
import android.location.Location
import com.google.android.gms.common.internal.safeparcel.SafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.Geofence
import net.torrerio.sdk.AppSettings
import net.torrerio.sdk.FCMRegistrationIntentService
import net.torrerio.sdk.GeofenceIntentService
import net.torrerio.sdk.UrlConfig
import net.torrerio.service.TorrerioService
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.os.PersistableBundle
import net.torrerio.sdk.FCMIntentJobService
import net.torrerio.sdk.PushNotificationTestReceiver
import net.torrerio.sdk.stubs.system.SystemRunner
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Message
import android.preference.PreferenceManager
import android.util.Base64
import com.google.android.gms.gcm.GoogleCloudMessaging
import net.torrerio.common.Codec
import net.torrerio.domain.AppInfoProvider
import net.torrerio.manager.ConfigManager
import net.torrerio.manager.FeatureFlags
import net.torrerio.publicapi.NetworkTracer
import net.torrerio.publicapi.TraceEntity
import net.torrerio.publicapi.TraceListener
import net.torrerio.tasks.APITask
import net.torrerio.utils.Cipher
import net.torrerio.utils.ConnectionType
import net.torrerio.utils.ServerConfig
import net.torrerio.utils.Utils
import net.torrerio.utils.network.TraceHandler
import org.json.JSONArray
import org.robolectric.shadows.ShadowNetworkInfo
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import net.torrerio.domain.NetworkStatsEntity
import net.torrerio.domain.SpeedStat
import net.torrerio.domain.TrafficStat
import net.torrerio.manager.AppSpeedManager
import net.torrerio.manager.NetworkConstants
import net.torrerio.publicapi.LoadedPingManager
import net.torrerio.publicapi.ProcessManager
import net.torrerio.publicapi.ResourceManager
import net.torrerio.utils.network.TraceContainer
import net.torrerio.utils.network.TracerouteWithPing
import org.robolectric.shadows.ShadowWifiInfo
import java.io.File
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Bundle
import net.torrerio.sdk.hybrid_applist.AppManager
import net.torrerio.sdk.hybrid_common.isTodayDate
import net.torrerio.sdk.hybrid_common.todayDate
import net.torrerio.sdk.hybrid_core_tokenvalidation.api.ValidationApi
import net.torrerio.sdk.hybrid_core.CoreVScore
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPref
import net.torrerio.sdk.hybrid_core_data.vskor.api.VSkor
import net.torrerio.sdk.hybrid_core_data.vskor.api.VSkorOptions
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.CalculatedVSkor
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.score.CalculatedPhoneModelDataPointsBy
import net.torrerio.sdk.hybrid_core_models.AdUtil
import net.torrerio.sdk.hybrid_core_models.DeviceInfo
import net.torrerio.sdk.hybrid_deviceid.VlxDeviceIdFactory
import net.torrerio.sdk.hybrid_deviceid.VlxDeviceIdType
import net.torrerio.sdk.hybrid_security.api.NetworkSecurity
import net.torrerio.sdk.hybrid_security.encodeBase64ForToken
import kotlinx.coroutines.runBlocking
import net.torrerio.sdk.hybrid_common.Command
import net.torrerio.sdk.hybrid_core_models.CustomerIdJson
import net.torrerio.sdk.hybrid_core_models.SegmentInfoJson
import net.torrerio.sdk.hybrid_core_models.VSkor as VSkorJson
import net.torrerio.sdk.hybrid_network.JWTImp
import net.torrerio.sdk.hybrid_network.ServiceUrl
import net.torrerio.sdk.hybrid_network.api.NetworkApi
import net.torrerio.sdk.hybrid_network.api.NetworkEventBus
import net.torrerio.sdk.hybrid_network.api.events.CustomerIdEvent
import net.torrerio.sdk.hybrid_network.api.events.DeviceRegisterEvent
import net.torrerio.sdk.hybrid_network.api.events.FirstRegisterEvent
import net.torrerio.sdk.hybrid_network.api.events.SegmentEvent
import net.torrerio.sdk.hybrid_network.api.events.VSkorEvent
import net.torrerio.sdk.hybrid_network.downloadServices.events.SettingsEvent
import net.torrerio.sdk.stubs.backend.BackendStub
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The host app: runs the SDK's jobs in the order a host app does and prints each result. */
class ExampleActivity : Activity() {

    /** The paired Bluetooth devices kept in the V-score store, posted to the backend later. */
    private var pairedDevices: List<DbBLDevice> = emptyList()

    /** The hops of the traceroute that the diagnostics run, handed to TraceHandler later. */
    private var traceHops: List<TraceContainer> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The UNIQUE id is read twice in a row so that the printout shows whether it stays the
        // same between calls.
        val unique = VlxDeviceIdFactory.getDeviceIdFor(VlxDeviceIdType.UNIQUE)
        println("unique device id: ${unique.getDeviceId(applicationContext)}")
        println("unique device id again: ${unique.getDeviceId(applicationContext)}")
        println("daily device id: ${VlxDeviceIdFactory.getDeviceIdFor(VlxDeviceIdType.DAILY).getDeviceId(applicationContext)}")
        val today = Date().todayDate()
        println("today: $today, is today: ${today.isTodayDate()}")
        val payload = "{\"deviceId\":\"${unique.getDeviceId(applicationContext)}\"}"
        // The ciphertext is printed as lowercase hex with two digits per byte, so a byte 0x0a
        // prints as 0a and -1 prints as ff.
        val encrypted = NetworkSecurity.getInstance().encrypt(payload)
        println("payload encrypted: ${encrypted.joinToString("") { "%02x".format(it) }}")
        println("payload decrypted: ${String(NetworkSecurity.getInstance().decrypt(encrypted))}")
        // A token received from nowhere: made up here and unsigned, so the licence check refuses it.
        val deviceId = unique.getDeviceId(applicationContext)
        // exp is in seconds and lies one hour ahead: a currentTimeMillis of 1 700 000 000 000
        // gives 1 700 000 000 + 3600 = 1 700 003 600.
        val exp = System.currentTimeMillis() / 1000 + 3600
        // The header and the claims are each base64-encoded for a token and joined with a dot; the
        // postfix adds a trailing dot, so the token ends in an empty signature part, as in "h.c.".
        val token = listOf("{\"alg\":\"HS256\",\"typ\":\"JWT\"}",
            "{\"clientDeviceId\":\"$deviceId\",\"licenceKey\":\"example-licence\",\"iat\":0,\"exp\":$exp}")
            .joinToString(".", postfix = ".") { it.toByteArray().encodeBase64ForToken() }
        // Only RuntimeException is caught, so the verdict holds either the result of validate or
        // the message of the exception it threw.
        val verdict = try {
            "valid: ${ValidationApi.validate(token, deviceId, "example-licence")}"
        } catch (e: RuntimeException) {
            "refused: ${e.message}"
        }
        println("made-up token $verdict")
        // The licence key and the cloud flag are written first and then read back on the next
        // line.
        HybridPref.getInstance().saveLicenceKey(applicationContext, "example-licence-key")
        HybridPref.getInstance().setCloudEnabled(applicationContext, true)
        println("HybridPref licence key: ${HybridPref.getInstance().getLicenceKey(applicationContext)}, cloud enabled: ${HybridPref.getInstance().isCloudEnabled(applicationContext)}")
        AdUtil.setAdvertisingId(applicationContext)
        println("DeviceInfo: ${DeviceInfo().toJSon(applicationContext)}")
        val vSkor = VSkor.getInstance()
        // runCatching turns the call into a Result, and fold prints "initialized" on success or
        // the exception message on failure, so a refusal does not end onCreate.
        println("VSkor with an empty licence key: " + runCatching {
            vSkor.initialize(VSkorOptions.Builder().context(applicationContext).licenseKey("").build())
        }.fold({ "initialized" }, { "refused: ${it.message}" }))
        // This second initialize, with a non-empty key, comes before every repository call below.
        vSkor.initialize(VSkorOptions.Builder().context(applicationContext).licenseKey("example-licence-key").build())
        vSkor.repository.savePhoneModel(Build.MODEL)
        // The host's paired Bluetooth devices: a headset and a watch.
        val adapter = getSystemService(BluetoothManager::class.java)!!.adapter
        vSkor.repository.saveBLPairedDevicesData(listOf(
            BLDevice(adapter.getRemoteDevice("00:1A:7D:DA:71:01"), name = "Headset", type = "CLASSIC", minor = "HEADPHONES", major = "AUDIO_VIDEO"),
            BLDevice(adapter.getRemoteDevice("00:1A:7D:DA:71:02"), name = "Watch", type = "LE", minor = "WRIST_WATCH", major = "WEARABLE")))
        // pairedDevices is read back from the store instead of kept from the list above, so it
        // holds the stored DbBLDevice rows that sendEventsToTheBackend turns into JSON.
        pairedDevices = vSkor.repository.readBLPairedDevicesData()
        println("paired devices read back: $pairedDevices")
        // The calculation combines the stored training data points with the phone model saved
        // above.
        val phone = CalculatedPhoneModelDataPointsBy(vSkor.repository.readAllSecureTrainPhoneModelDataPoints(), vSkor.repository.readPhoneModel())
        val score = vSkor.getScore("example-token", listOf(phone))
        println("v-score of the phone model: ${score.state} ${score.getData()}")
        println("last stored v-score: ${vSkor.lastCalculatedVSkorFromDb.getData()}")
        // The host's installed apps: under Robolectric they are installed through its package manager.
        listOf("com.example.bank", "com.example.game", "com.example.chat", "com.example.notes").forEach { name ->
            shadowOf(packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply { packageName = name }
            })
        }
        println("user apps: ${AppManager.getAppPackageNames(applicationContext)}")
        // The options use the same context and licence key as the direct initialize; getData may
        // give null, which sendEventsToTheBackend accepts.
        val options = VSkorOptions.Builder().context(applicationContext).licenseKey("example-licence-key").build()
        val chainScore = CoreVScore.getScore(options, "example-token").getData()
        println("v-score through the chain: $chainScore")
        // The backend is started before any step that sends to it, and start() returns the address
        // it listens on.
        val backend = BackendStub()
        val standIn = backend.start()
        // A non-empty backend.url system property wins; orEmpty turns a missing property into "",
        // so ifEmpty falls back to the address of the started BackendStub.
        ServiceUrl.MAIN_URL = System.getProperty("backend.url").orEmpty().ifEmpty { standIn }
        println("backend: ${ServiceUrl.MAIN_URL}")
        // The order matters: the events use pairedDevices and the score, diagnostics fill
        // traceHops for runApiTask, and the backend is stopped only after geofences, the last step
        // that sends to it.
        sendEventsToTheBackend(chainScore, backend)
        runDiagnostics()
        runApiTask(backend)
        registerForPush(backend)
        push()
        geofences(backend)
        backend.stop()
    }

    /** 002's diagnostics: processes, CPU and memory use, the loaded ping, a traceroute and the slow-speed check. */
    private fun runDiagnostics() {
        // Robolectric's device runs only this app: it is given the processes of a phone, two of them outside the uid filter.
        val activityManager = getSystemService(ActivityManager::class.java)
        // The six processes are given as (uid, name) pairs with pid 100 plus the index, so this
        // app gets pid 105 and uid 10123, the uid that slowSpeed later monitors.
        shadowOf(activityManager).setProcesses(listOf(0 to "init", 1000 to "system_server", 2000 to "com.android.shell",
            9999 to "nobody", 10000 to "first.app.uid", 10123 to packageName).mapIndexed { i, (uid, name) ->
            ActivityManager.RunningAppProcessInfo(name, 100 + i, null).apply { this.uid = uid }
        })
        println("running processes: ${ProcessManager.getRunningProcesses(this).joinToString { "${it.pid} ${it.name}" }}")
        // NaN shows that the callback never ran: "%.1f" prints NaN instead of a misleading 0.0.
        var cpu = Double.NaN
        ResourceManager.getCPUUsage(1000) { cpu = it }
        Thread.sleep(1000) // the second /proc/stat sample is taken a real second later
        // Idling the paused main looper for the same second lets anything getCPUUsage scheduled
        // there run before cpu is printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        println("CPU usage over 1 s: %.1f %%".format(cpu))
        // Robolectric's device is given this machine's memory, as /proc/meminfo gives it.
        val meminfo = File("/proc/meminfo").readLines().associate { it.substringBefore(':') to it.filter(Char::isDigit).toLong() * 1024 }
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            totalMem = meminfo.getValue("MemTotal"); availMem = meminfo.getValue("MemAvailable")
        })
        // Dividing by 1 048 576 turns the byte count into megabytes.
        println("memory used: ${ResourceManager.getMemoryUsage(this) / (1024 * 1024)} MB")
        // Robolectric's Wi-Fi is connected and given, as a host's Wi-Fi would have them, a DHCP gateway on this machine,
        // a small netmask (255.255.255.252, kept little-endian as DhcpInfo keeps it) and a signal of -60 dBm.
        val wifiManager = applicationContext.getSystemService(WifiManager::class.java)
        shadowOf(wifiManager).setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007F; netmask = 0xFCFFFFFF.toInt() })
        shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setRssi(-60) })
        // The same Wi-Fi NetworkInfo is set for TYPE_WIFI and as the active network, so a lookup
        // by type and a lookup of the active network both find Wi-Fi.
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        shadowOf(getSystemService(ConnectivityManager::class.java)).apply { setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi); setActiveNetworkInfo(wifi) }
        val pings = LinkedBlockingQueue<String>()
        // The numeric arguments are passed as they stand, and each callback queues its type with
        // the delay rounded to three decimals.
        LoadedPingManager.startLoadedPing(this, 3, 56, 2, "127.0.0.1") { delay, type -> pings.add("$type %.3f ms".format(delay)) }
        // poll waits up to 30 s for each of the two results and gives null on timeout, so a stage
        // that never reports prints as null.
        println("loaded ping: ${List(2) { pings.poll(30, TimeUnit.SECONDS) }} (the ISP and host stages need a public hop: this machine has no internet)")
        val trace = LinkedBlockingQueue<List<TraceContainer>>()
        val hops = mutableListOf<TraceContainer>()
        // The first callback gets the finished hop list and the second gets each hop as it comes;
        // every hop is also kept in hops for the printout.
        TracerouteWithPing(this, { trace.add(it) }, { hops.add(it) }).executeTraceroute("127.0.0.1", 4)
        val end = System.currentTimeMillis() + 30_000
        // The loop idles the paused main looper every 50 ms so that anything posted to it runs,
        // and stops once a result is queued or 30 s have passed.
        while (trace.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // poll gives null when nothing came, and orEmpty then leaves traceHops as an empty list.
        traceHops = trace.poll().orEmpty()
        println("traceroute to 127.0.0.1: hops ${hops.map { it.ttl }}, result ${traceHops.joinToString("") { it.toString() }.trim()}")
        slowSpeed()
    }

    /** 002's APITask through the backend: uploads, downloads with ETags, the GCM route, the network tracer and TraceHandler. */
    private fun runApiTask(backend: BackendStub) {
        // The !! relies on onCreate having set MAIN_URL before it calls this method.
        ServerConfig.BASE_ADDRESS = ServiceUrl.MAIN_URL!!
        AppInfoProvider.init(applicationContext, NetworkConstants.WIFI)
        // The licence key and sender id are stored in the default preferences before any APITask
        // call below.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("torrerio_license_key", "example-licence-key")
            .putString("gcm_sender_id", "example-sender").apply()
        val server = ConfigManager.getInstance().getServerUrl(this)
        val speedTestUrl = "http://127.0.0.1/speedtest"
        val tickUrl = server + "w/speedtest/tick"
        // Clearing first means that each sent() below drains only the requests made after this
        // point.
        backend.received.clear()
        // sent() waits up to 20 s for at least expect requests, then prints the job name, the
        // returned value unless it was left as Unit, and every drained request; with expect = 0 it
        // does not wait at all.
        fun sent(job: String, result: Any? = Unit, expect: Int = 1) {
            val end = System.currentTimeMillis() + 20_000
            while (backend.received.size < expect && System.currentTimeMillis() < end) Thread.sleep(20)
            println("$job${if (result == Unit) "" else " -> $result"}: " + backend.drain().joinToString("; ") { it.line() }.ifEmpty { "nothing sent" })
        }
        sent("uploadSpeedTestResults", APITask.uploadSpeedTestResults(this, speedTestUrl, listOf(10.5, 12.0), 11.25f, 2.5f, 1, 2000, 1, "tx-speed"))
        sent("uploadSpeedTickResults", APITask.uploadSpeedTickResults(this, speedTestUrl, tickUrl, 1.2, 0.5f, 400, 1, "tx-speed"))
        sent("uploadSpeedData", APITask.uploadSpeedData(this, server + "w/speedtest/data", "{\"command\":\"save_speed_info\",\"speed\":1.2}"))
        sent("uploadPingTestResults", APITask.uploadPingTestResults(this, "127.0.0.1", arrayListOf(0.05, 0.04), 0.045, 2, 3, "tx-ping"))
        sent("uploadPingTestResults with no results", APITask.uploadPingTestResults(this, "127.0.0.1", arrayListOf(), 0.0, 0, 3, "tx-ping"), expect = 0)
        sent("uploadTraceRouteTestResults", APITask.uploadTraceRouteTestResults(this, "127.0.0.1", traceHops, 6, "tx-trace"))
        // first() throws NoSuchElementException if the traceroute gave no hops.
        sent("uploadTraceRouteRealResults", APITask.uploadTraceRouteRealResults(this, "127.0.0.1", tickUrl, traceHops.first(), 6, "tx-trace"))
        sent("sendDeviceStatus", APITask.sendDeviceStatus(this, "tx-status"))
        sent("sendSettingChangedEvent", APITask.sendSettingChangedEvent(this, "wifiScan", true, JSONObject().put("interval", 60)))
        sent("uploadData", APITask.uploadData(this, server + "w/speedtest/data", JSONObject().put("command", "save_speed_info"), true))
        sent("registerForPushNotification", APITask.registerForPushNotification(this, server, JSONObject().put("command", "register_for_push_notify").put("token", "example-token").toString()))
        // These instance methods return nothing, so sent() is given only the job name and prints
        // just the requests it drains.
        APITask().sendCustomData(this, JSONObject().put("plan", "gold"))
        sent("sendCustomData")
        APITask().sendAppActivity(this, JSONArray().put("checkout"), "open", "example-licence-key")
        sent("sendAppActivity")
        APITask().sendMsisdn(this, "+15550100")
        sent("sendMsisdn")
        APITask().notifyServerDataUsage(this, true)
        sent("notifyServerDataUsage")
        APITask().notifyServerDataUsage(this, server, false)
        sent("notifyServerDataUsage to an endpoint")
        val answers = LinkedBlockingQueue<String>()
        // Each callback puts its outcome on answers, and the poll in sent() waits up to 20 s and
        // gets null if neither callback was called.
        val listener = object : APITask.ResponseListener {
            override fun onFailure(e: Throwable) { answers.add("failure ${e.message}") }
            override fun onErrorCode(errorCode: Int) { answers.add("errorCode $errorCode") }
        }
        APITask(listener).execute(server + "w/device/status", JSONObject().put("command", "get_device_status"))
        sent("execute", answers.poll(20, TimeUnit.SECONDS))
        // failWith = 500 makes the backend answer with that status; it is set back to null right
        // after, so later calls are answered normally.
        backend.failWith = 500
        APITask(listener).execute(server + "w/device/status", JSONObject().put("command", "get_device_status"))
        sent("execute against a server error", answers.poll(20, TimeUnit.SECONDS))
        backend.failWith = null
        val licenseKey = ConfigManager.getInstance().getLicenseKey(this)
        val deviceId = Utils.getAndroidId(this)
        // Each download is made twice, so the printout shows what the second request sends and
        // gets after a first answer; clearETags then comes before one more settings download.
        sent("downloadSettings", APITask.downloadSettings(this, deviceId, 0.0, 0.0, 0.0, 0.0, licenseKey, null))
        sent("downloadSettings again", APITask.downloadSettings(this, deviceId, 0.0, 0.0, 0.0, 0.0, licenseKey, null))
        sent("downloadRules", APITask.downloadRules(this, JSONObject().put("command", "determine_rules").toString()))
        sent("downloadRules again", APITask.downloadRules(this, JSONObject().put("command", "determine_rules").toString()))
        APITask.clearETags()
        sent("downloadSettings after clearETags", APITask.downloadSettings(this, deviceId, 0.0, 0.0, 0.0, 0.0, licenseKey, null))
        // Routed through GCM's upstream messages (the stand-in in stubs/gcm keeps each one).
        FeatureFlags.getInstance().routeViaGcm = true
        // expect = 0 because with routeViaGcm on the status goes out as a GCM upstream message,
        // which the loop below prints.
        sent("sendDeviceStatus with routeViaGcm", APITask.sendDeviceStatus(this, "tx-gcm"), expect = 0)
        FeatureFlags.getInstance().routeViaGcm = false
        GoogleCloudMessaging.sent.forEach {
            // vlxData is undone in reverse order: Base64-decoded with flag 0 (Base64.DEFAULT),
            // decrypted with the SDK's Cipher, then gunzipped.
            val vlxData = Codec.readGzipStream(Cipher.decrypt(Base64.decode(it.data.getString("vlxData"), 0)).inputStream())
            println("GCM upstream message ${it.msgId} to ${it.to}, vlxData decrypted and gunzipped: $vlxData")
        }
        val devices = LinkedBlockingQueue<String>()
        // The listener queues either the IP and MAC of each traced device or the error message,
        // and the poll below waits up to 30 s before printing null.
        NetworkTracer.getConnectedDevices(this, object : TraceListener {
            override fun onTraceResult(traceResults: Set<TraceEntity>) { devices.add(traceResults.joinToString { "${it.ipAddress} ${it.macAddress}" }) }
            override fun onError(error: Exception) { devices.add("error ${error.message}") }
        }, "tx-tracer")
        println("network tracer on ${ConnectionType.getLocalIpAddress()}: ${devices.poll(30, TimeUnit.SECONDS)}")
        sent("sendNetworkTracerResults")
        traceHandler(backend, tickUrl)
    }

    /** TraceHandler as its caller drives it: a message per hop, then one without a hop. */
    private fun traceHandler(backend: BackendStub, tickUrl: String) {
        // The first callback gets the full hop list and the second gets each hop.
        val handler = TraceHandler(this, { println("TraceHandler result: ${it.size} hops") },
            { println("TraceHandler hop ${it.ttl}: ${it.ip}") }, "tx-handler", "127.0.0.1", tickUrl)
        // Each hop goes in its own Message under the "hop" key as a Parcelable; the closing
        // Message carries no Bundle at all.
        traceHops.forEach { hop -> handler.sendMessage(Message.obtain().apply { data = Bundle().apply { putParcelable("hop", hop) } }) }
        handler.sendMessage(Message.obtain())
        // Messages sent to a handler on the paused main looper run only when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 s for one upload per hop plus one more, as many requests as messages were
        // sent.
        while (backend.received.size < traceHops.size + 1 && System.currentTimeMillis() < end) Thread.sleep(20)
        // The list is copied under its own lock because the backend may still be adding to it.
        synchronized(backend.received) { backend.received.toList() }.forEach {
            println("TraceHandler upload: ${it.line()}")
        }
    }

    /** 002's push token registration, with the Firebase settings that a host keeps in its default preferences. */
    private fun registerForPush(backend: BackendStub) {
        UrlConfig.baseUrl = ServiceUrl.MAIN_URL!!
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // The Firebase settings are stored before the service starts.
        prefs.edit().putString("gcm_sender_id", "1234567890").putString("fcm_project_id", "example-project")
            .putString("fcm_application_id", "1:1234567890:android:0123456789abcdef").putString("fcm_api_key", "example-api-key").apply()
        backend.received.clear()
        // The service runs once with the SDK flag off and once with it on, so the two lines show
        // what the flag changes in the requests sent and the gcm_token kept.
        for (enabled in listOf(false, true)) {
            prefs.edit().putBoolean("torrerio_sdk_enabled", enabled).apply()
            startService(Intent(this, FCMRegistrationIntentService::class.java).putExtra("deviceId", Utils.getAndroidId(this)))
            // Robolectric only records a startService call, so runStartedService is what makes the
            // service actually run.
            SystemRunner.runStartedService(application)
            println("FCMRegistrationIntentService, SDK enabled $enabled: " + backend.drain().joinToString { it.line() }
                .ifEmpty { "nothing sent" } + ", token kept: ${prefs.getString("gcm_token", null)}")
        }
    }

    /** 002's geofence handler, started with intents built as Play services' location service builds them. */
    private fun geofences(backend: BackendStub) {
        // Builds an Intent carrying the transition, one serialized Geofence whose transition types
        // equal that transition, and a triggering location at the geofence's centre; the collapse
        // keys go under the request id "store-1" and are null when left out.
        fun geofencing(transition: Int, collapseKeys: ArrayList<String>? = null) = Intent(this, GeofenceIntentService::class.java)
            .putExtra("com.google.android.location.intent.extra.transition", transition)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(SafeParcelableSerializer.serializeToBytes(
                Geofence.Builder().setRequestId("store-1").setCircularRegion(41.0082, 28.9784, 150f)
                    .setExpirationDuration(Geofence.NEVER_EXPIRE).setLoiteringDelay(60_000).setTransitionTypes(transition).build() as SafeParcelable)))
            .putExtra("com.google.android.location.intent.extra.triggering_location", Location("fused").apply { latitude = 41.0082; longitude = 28.9784 })
            .putStringArrayListExtra("store-1", collapseKeys)
        // With offer-2 active, the two exit cases differ only in whether their collapse keys
        // include the active one.
        TorrerioService.activeCollapseKey = "offer-2"
        val cases = listOf("enter" to geofencing(Geofence.GEOFENCE_TRANSITION_ENTER),
            "dwell, through EventApi" to geofencing(Geofence.GEOFENCE_TRANSITION_DWELL),
            "exit with collapse keys [offer-1, offer-2], offer-2 active" to geofencing(Geofence.GEOFENCE_TRANSITION_EXIT, arrayListOf("offer-1", "offer-2")),
            "exit with collapse key [offer-1], offer-2 active" to geofencing(Geofence.GEOFENCE_TRANSITION_EXIT, arrayListOf("offer-1")),
            "error GEOFENCE_NOT_AVAILABLE" to geofencing(Geofence.GEOFENCE_TRANSITION_ENTER).putExtra("gms_error_code", 1000))
        for ((label, intent) in cases) {
            // eventApiEnabled is on only for the case whose label contains "EventApi", and it is
            // switched off again after the loop.
            AppSettings.getInstance().eventApiEnabled = label.contains("EventApi")
            startService(intent)
            SystemRunner.runStartedService(application)
            println("GeofenceIntentService, $label: " + backend.drain().joinToString { it.line() }.ifEmpty { "nothing sent" })
        }
        AppSettings.getInstance().eventApiEnabled = false
    }

    /** 002's push handlers, handed what Google's push service and the system would hand them. */
    private fun push() {
        val notifications = shadowOf(getSystemService(NotificationManager::class.java))
        val seen = mutableSetOf<Notification>()
        // seen.add is true only for a notification not reported before, so each shown() lists only
        // the ones posted since its last call; when none are new the bare "shown " prefix becomes
        // "nothing shown".
        fun shown() = notifications.allNotifications.filter { seen.add(it) }
            .joinToString(prefix = "shown ") { "\"${it.extras.getString(Notification.EXTRA_TITLE)}: ${it.extras.getString(Notification.EXTRA_TEXT)}\"" }
            .takeIf { it != "shown " } ?: "nothing shown"
        fun push(vararg extras: Pair<String, String>) {
            // setPackage keeps the broadcast inside this app, and idling the main looper delivers
            // it to the receiver.
            sendBroadcast(Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(packageName).apply { extras.forEach { (k, v) -> putExtra(k, v) } })
            shadowOf(Looper.getMainLooper()).idle()
        }
        push("command" to "notify", "vlx" to "1", "pri" to "10", "title" to "Offer", "message" to "Half price today")
        // runStartedService returns the Intent of the service the receiver started, or null, which
        // the ?. chain prints as null.
        val started = SystemRunner.runStartedService(application)
        println("push, priority 10: FCMReceiver started ${started?.component?.shortClassName} with ${started?.getStringExtra("vlx_json_payload")}; ${shown()}")
        push("command" to "notify", "vlx" to "1", "pri" to "5", "title" to "Reminder", "message" to "Your plan renews tomorrow")
        val jobs = getSystemService(JobScheduler::class.java)!!
        // For this push the result is looked for as a pending job with id 6101453 instead of a
        // started service; when no such job exists, every part of the line prints null.
        val job = jobs.getPendingJob(6101453)
        println("push, priority 5: queued job ${job?.id} for ${job?.service?.shortClassName}, run: ${job?.let { SystemRunner.runJob(it) }}; ${shown()}")
        // The printout shows whether a push without "command" and "vlx" starts any service or
        // queues any job.
        push("from" to "12345", "message" to "for another library")
        println("push without command and vlx: service started ${shadowOf(application).nextStartedService}, jobs queued ${jobs.allPendingJobs.map { it.id }}")
        sendBroadcast(Intent(this, PushNotificationTestReceiver::class.java).putExtra("payload", "{\"title\":\"Test\",\"message\":\"From the test receiver\"}"))
        shadowOf(Looper.getMainLooper()).idle()
        println("PushNotificationTestReceiver: FCMService given ${SystemRunner.runStartedService(application)?.getStringExtra("vlx_json_payload")}; ${shown()}")
        // A job for FCMIntentJobService, as its caller schedules one, with the payload in its extras.
        for ((id, payload) in listOf(1 to "{\"title\":\"Job\",\"message\":\"From a scheduled job\"}", 2 to "{\"title\":\"Quiet\",\"isSilent\":\"true\"}")) {
            // setOverrideDeadline(0) gives the job a constraint, without which
            // JobInfo.Builder.build() throws; the second payload has isSilent set to "true", so
            // shown() reveals whether it posts a notification.
            val info = JobInfo.Builder(id, ComponentName(this, FCMIntentJobService::class.java)).setOverrideDeadline(0)
                .setExtras(PersistableBundle().apply { putString("vlx_json_payload", payload) }).build()
            jobs.schedule(info)
            println("FCMIntentJobService job $payload, run: ${SystemRunner.runJob(info)}; ${shown()}")
        }
    }

    /** What the stand-in received since the last call, taken off its list. */
    private fun BackendStub.drain() = synchronized(received) { received.toList().also { received.clear() } }

    /**
     * Formats a received request as its method and path, an "encrypted, " marker when it was
     * encrypted, the status it was answered with, and its body.
     */
    private fun BackendStub.Received.line() = "$method $path (${if (encrypted) "encrypted, " else ""}answered $status) $body"

    /** AppSpeedManager decides every 12 samples whether a monitored app's speed stayed inside its slow band. */
    private fun slowSpeed() {
        val speed = AppSpeedManager.getInstance()
        // Monitors uid 10123, the uid given to this app's process in runDiagnostics, with the
        // thresholds passed as they stand.
        speed.addMonitoringApp(JSONObject("{\"appUid\":\"10123\",\"minValue\":100,\"maxValue\":1000,\"validSampleCount\":6," +
            "\"conditionPercentage\":50,\"minMobileSignalValue\":-75,\"validSamplePercentage\":0.8}"), NetworkConstants.WIFI)
        // The two speeds sit on either side of maxValue 1000: 400 lies below it and 4000 above it.
        for ((label, kbps) in listOf("inside its band" to 400L, "outside its band" to 4000L)) {
            val verdicts = List(12) {
                // One second's traffic of the app: kbps / 8 kilobytes.
                val sample = NetworkStatsEntity().apply { uidName = "10123"; speedStat = SpeedStat(TrafficStat(kbps / 8, 0), 1000) }
                // The last argument grows with the sample index, from (0, 0) at the first call up
                // to (11 000, 1 100) at the twelfth.
                speed.isSlowSpeedOccurred(this, listOf(sample), NetworkConstants.WIFI, TrafficStat(it * 1000L, it * 100L))
            }
            // dropLast(1).distinct() folds the first eleven verdicts into their distinct values,
            // for example [false] when they all agree, and the twelfth is printed on its own.
            println("slow speed, app $label ($kbps kbps): samples 1-11 ${verdicts.dropLast(1).distinct()}, sample 12 ${verdicts.last()}")
        }
        // Removing the monitored app leaves the singleton without this run's settings.
        speed.removeMonitoringApps()
    }

    /** Events to the backend (the stand-in from stubs/ unless -Dbackend.url names another) and the settings download. */
    private fun sendEventsToTheBackend(score: CalculatedVSkor?, backend: BackendStub) {
        val pref = HybridPref.getInstance()
        // Starts the collector that sends posted events to the backend; cancelNetworkEvents stops
        // it at the end of this method.
        NetworkApi.collectNetworkEvents(applicationContext)
        Thread.sleep(500) // the collector subscribes on the IO dispatcher; the bus keeps no event for later
        // The V-score event carries the chain's score (the payload's defaults if it gave none).
        val vskor = score?.let {
            // The chain's score, confidence level and risk category fill the payload, stamped with
            // the current time.
            VSkorJson(vscore = it.score, confidenceLevel = it.confidenceLevel, riskClass = it.riskCategory, logDate = System.currentTimeMillis())
        } ?: VSkorJson()
        // runBlocking holds onCreate until each of the six postEvent calls has returned, posting
        // them one after another.
        runBlocking {
            NetworkEventBus.postEvent(FirstRegisterEvent(DeviceInfo(command = Command.DeviceEvent.FIRST_DEVICE_REGISTER)))
            NetworkEventBus.postEvent(DeviceRegisterEvent(DeviceInfo()))
            NetworkEventBus.postEvent(VSkorEvent(vskor))
            NetworkEventBus.postEvent(CustomerIdEvent(CustomerIdJson("example-customer")))
            NetworkEventBus.postEvent(SegmentEvent(SegmentInfoJson(listOf("example-segment"))))
            // BluetoothDevicesJson leaves its command for its caller to name.
            NetworkEventBus.postEvent(BLEvent(BluetoothDevicesJson(JSONArray(pairedDevices.map { it.toJson() })).toJSon(applicationContext)
                .put(JSonKeys.COMMAND, Command.BLEvent.PAIRED_BLUETOOTH_DEVICES)))
        }
        // The settings request is built from the stored licence key and unique device id together
        // with the app code and Android release.
        val params = JSONObject().put("licence", pref.getLicenceKey(applicationContext))
            .put("clientDeviceId", pref.getUniqueDeviceId(applicationContext))
            .put("applicationCode", DeviceInfo().appCode).put("osVersion", Build.VERSION.RELEASE)
        NetworkApi.getSettings(applicationContext, SettingsEvent(params))
        val end = System.currentTimeMillis() + 20_000
        // Waits up to 20 s for at least seven requests, as many as the six events plus the
        // settings download, and for settings to be stored.
        while ((backend.received.size < 7 || pref.getSettings(applicationContext).isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(50)
        }
        backend.received.forEach {
            println("backend received ${it.method} ${it.path} (${if (it.encrypted) "encrypted, " else ""}answered ${it.status}): ${it.body}")
        }
        println("settings kept: ${pref.getSettings(applicationContext)}, ETag ${pref.loadETag(applicationContext)}")
        // On failure the cause's message, or the exception's own message when there is no cause,
        // is cut at its first ". " so only its first sentence prints.
        println("client JWT: " + runCatching { JWTImp.generateToken() }.getOrElse { "refused: ${(it.cause ?: it).message?.substringBefore(". ")}" })
        NetworkApi.cancelNetworkEvents()
    }
}
