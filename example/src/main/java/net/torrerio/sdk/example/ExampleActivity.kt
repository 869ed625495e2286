package net.torrerio.sdk.example

import android.app.Activity
import android.app.ActivityManager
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val unique = VlxDeviceIdFactory.getDeviceIdFor(VlxDeviceIdType.UNIQUE)
        println("unique device id: ${unique.getDeviceId(applicationContext)}")
        println("unique device id again: ${unique.getDeviceId(applicationContext)}")
        println("daily device id: ${VlxDeviceIdFactory.getDeviceIdFor(VlxDeviceIdType.DAILY).getDeviceId(applicationContext)}")
        val today = Date().todayDate()
        println("today: $today, is today: ${today.isTodayDate()}")
        val payload = "{\"deviceId\":\"${unique.getDeviceId(applicationContext)}\"}"
        val encrypted = NetworkSecurity.getInstance().encrypt(payload)
        println("payload encrypted: ${encrypted.joinToString("") { "%02x".format(it) }}")
        println("payload decrypted: ${String(NetworkSecurity.getInstance().decrypt(encrypted))}")
        // A token received from nowhere: made up here and unsigned, so the licence check refuses it.
        val deviceId = unique.getDeviceId(applicationContext)
        val exp = System.currentTimeMillis() / 1000 + 3600
        val token = listOf("{\"alg\":\"HS256\",\"typ\":\"JWT\"}",
            "{\"clientDeviceId\":\"$deviceId\",\"licenceKey\":\"example-licence\",\"iat\":0,\"exp\":$exp}")
            .joinToString(".", postfix = ".") { it.toByteArray().encodeBase64ForToken() }
        val verdict = try {
            "valid: ${ValidationApi.validate(token, deviceId, "example-licence")}"
        } catch (e: RuntimeException) {
            "refused: ${e.message}"
        }
        println("made-up token $verdict")
        HybridPref.getInstance().saveLicenceKey(applicationContext, "example-licence-key")
        HybridPref.getInstance().setCloudEnabled(applicationContext, true)
        println("HybridPref licence key: ${HybridPref.getInstance().getLicenceKey(applicationContext)}, cloud enabled: ${HybridPref.getInstance().isCloudEnabled(applicationContext)}")
        AdUtil.setAdvertisingId(applicationContext)
        println("DeviceInfo: ${DeviceInfo().toJSon(applicationContext)}")
        val vSkor = VSkor.getInstance()
        vSkor.initialize(VSkorOptions.Builder().context(applicationContext).licenseKey("example-licence-key").build())
        vSkor.repository.savePhoneModel(Build.MODEL)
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
        val options = VSkorOptions.Builder().context(applicationContext).licenseKey("example-licence-key").build()
        val chainScore = CoreVScore.getScore(options, "example-token").getData()
        println("v-score through the chain: $chainScore")
        sendEventsToTheBackend(chainScore)
        runDiagnostics()
    }

    /** 002's diagnostics: processes, CPU and memory use, the loaded ping, a traceroute and the slow-speed check. */
    private fun runDiagnostics() {
        // Robolectric's device runs only this app: it is given the processes of a phone, two of them outside the uid filter.
        val activityManager = getSystemService(ActivityManager::class.java)
        shadowOf(activityManager).setProcesses(listOf(0 to "init", 1000 to "system_server", 2000 to "com.android.shell",
            9999 to "nobody", 10000 to "first.app.uid", 10123 to packageName).mapIndexed { i, (uid, name) ->
            ActivityManager.RunningAppProcessInfo(name, 100 + i, null).apply { this.uid = uid }
        })
        println("running processes: ${ProcessManager.getRunningProcesses(this).joinToString { "${it.pid} ${it.name}" }}")
        var cpu = Double.NaN
        ResourceManager.getCPUUsage(1000) { cpu = it }
        Thread.sleep(1000) // the second /proc/stat sample is taken a real second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        println("CPU usage over 1 s: %.1f %%".format(cpu))
        // Robolectric's device is given this machine's memory, as /proc/meminfo gives it.
        val meminfo = File("/proc/meminfo").readLines().associate { it.substringBefore(':') to it.filter(Char::isDigit).toLong() * 1024 }
        shadowOf(activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply {
            totalMem = meminfo.getValue("MemTotal"); availMem = meminfo.getValue("MemAvailable")
        })
        println("memory used: ${ResourceManager.getMemoryUsage(this) / (1024 * 1024)} MB")
        // Robolectric's Wi-Fi is given a DHCP gateway on this machine and a signal of -60 dBm, as a host's Wi-Fi would have.
        val wifiManager = applicationContext.getSystemService(WifiManager::class.java)
        shadowOf(wifiManager).setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007F })
        shadowOf(wifiManager).setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setRssi(-60) })
        val pings = LinkedBlockingQueue<String>()
        LoadedPingManager.startLoadedPing(this, 3, 56, 2, "127.0.0.1") { delay, type -> pings.add("$type %.3f ms".format(delay)) }
        println("loaded ping: ${List(2) { pings.poll(30, TimeUnit.SECONDS) }} (the ISP and host stages need a public hop: this machine has no internet)")
        val trace = LinkedBlockingQueue<List<TraceContainer>>()
        val hops = mutableListOf<TraceContainer>()
        TracerouteWithPing(this, { trace.add(it) }, { hops.add(it) }).executeTraceroute("127.0.0.1", 4)
        val end = System.currentTimeMillis() + 30_000
        while (trace.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        println("traceroute to 127.0.0.1: hops ${hops.map { it.ttl }}, result ${trace.poll()?.joinToString("") { it.toString() }?.trim()}")
        slowSpeed()
    }

    /** AppSpeedManager decides every 12 samples whether a monitored app's speed stayed inside its slow band. */
    private fun slowSpeed() {
        val speed = AppSpeedManager.getInstance()
        speed.addMonitoringApp(JSONObject("{\"appUid\":\"10123\",\"minValue\":100,\"maxValue\":1000,\"validSampleCount\":6," +
            "\"conditionPercentage\":50,\"minMobileSignalValue\":-75,\"validSamplePercentage\":0.8}"), NetworkConstants.WIFI)
        for ((label, kbps) in listOf("inside its band" to 400L, "outside its band" to 4000L)) {
            val verdicts = List(12) {
                // One second's traffic of the app: kbps / 8 kilobytes.
                val sample = NetworkStatsEntity().apply { uidName = "10123"; speedStat = SpeedStat(TrafficStat(kbps / 8, 0), 1000) }
                speed.isSlowSpeedOccurred(this, listOf(sample), NetworkConstants.WIFI, TrafficStat(it * 1000L, it * 100L))
            }
            println("slow speed, app $label ($kbps kbps): samples 1-11 ${verdicts.dropLast(1).distinct()}, sample 12 ${verdicts.last()}")
        }
        speed.removeMonitoringApps()
    }

    /** Events to the backend (the stand-in from stubs/ unless -Dbackend.url names another) and the settings download. */
    private fun sendEventsToTheBackend(score: CalculatedVSkor?) {
        val backend = BackendStub()
        val standIn = backend.start()
        ServiceUrl.MAIN_URL = System.getProperty("backend.url").orEmpty().ifEmpty { standIn }
        println("backend: ${ServiceUrl.MAIN_URL}")
        val pref = HybridPref.getInstance()
        NetworkApi.collectNetworkEvents(applicationContext)
        Thread.sleep(500) // the collector subscribes on the IO dispatcher; the bus keeps no event for later
        // The V-score event carries the chain's score (the payload's defaults if it gave none).
        val vskor = score?.let {
            VSkorJson(vscore = it.score, confidenceLevel = it.confidenceLevel, riskClass = it.riskCategory, logDate = System.currentTimeMillis())
        } ?: VSkorJson()
        runBlocking {
            NetworkEventBus.postEvent(FirstRegisterEvent(DeviceInfo(command = Command.DeviceEvent.FIRST_DEVICE_REGISTER)))
            NetworkEventBus.postEvent(DeviceRegisterEvent(DeviceInfo()))
            NetworkEventBus.postEvent(VSkorEvent(vskor))
            NetworkEventBus.postEvent(CustomerIdEvent(CustomerIdJson("example-customer")))
            NetworkEventBus.postEvent(SegmentEvent(SegmentInfoJson(listOf("example-segment"))))
        }
        val params = JSONObject().put("licence", pref.getLicenceKey(applicationContext))
            .put("clientDeviceId", pref.getUniqueDeviceId(applicationContext))
            .put("applicationCode", DeviceInfo().appCode).put("osVersion", Build.VERSION.RELEASE)
        NetworkApi.getSettings(applicationContext, SettingsEvent(params))
        val end = System.currentTimeMillis() + 20_000
        while ((backend.received.size < 6 || pref.getSettings(applicationContext).isEmpty()) && System.currentTimeMillis() < end) {
            Thread.sleep(50)
        }
        backend.received.forEach {
            println("backend received ${it.method} ${it.path} (${if (it.encrypted) "encrypted, " else ""}answered ${it.status}): ${it.body}")
        }
        println("settings kept: ${pref.getSettings(applicationContext)}, ETag ${pref.loadETag(applicationContext)}")
        println("client JWT: " + runCatching { JWTImp.generateToken() }.getOrElse { "refused: ${(it.cause ?: it).message?.substringBefore(". ")}" })
        NetworkApi.cancelNetworkEvents()
        backend.stop()
    }
}
