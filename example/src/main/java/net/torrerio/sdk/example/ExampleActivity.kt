package net.torrerio.sdk.example

import android.app.Activity
import android.os.Bundle
import net.torrerio.sdk.hybrid_common.isTodayDate
import net.torrerio.sdk.hybrid_common.todayDate
import net.torrerio.sdk.hybrid_core_tokenvalidation.api.ValidationApi
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPref
import net.torrerio.sdk.hybrid_core_models.AdUtil
import net.torrerio.sdk.hybrid_core_models.DeviceInfo
import net.torrerio.sdk.hybrid_deviceid.VlxDeviceIdFactory
import net.torrerio.sdk.hybrid_deviceid.VlxDeviceIdType
import net.torrerio.sdk.hybrid_security.api.NetworkSecurity
import net.torrerio.sdk.hybrid_security.encodeBase64ForToken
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
    }
}
