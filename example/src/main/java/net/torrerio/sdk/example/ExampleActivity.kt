package net.torrerio.sdk.example

import android.app.Activity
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
