package net.torrerio.sdk.example

import android.Manifest
import android.os.BatteryManager
import android.provider.Settings
import android.telephony.TelephonyManager
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import net.torrerio.sdk.stubs.system.JobWorkShadow
import java.util.UUID
import kotlin.system.exitProcess

/** Starts [ExampleActivity] under Robolectric, Android's host here. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [JobWorkShadow::class]) // keeps the work enqueued for a job, which Robolectric drops
class ExampleHost {

    @Test
    fun start() {
        // Robolectric's device has no SIM until one is put in; an emulator's SIM reports "Android".
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setSimOperatorName("Android")
        // Nor has it a battery level or an Android id, which every phone has.
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, UUID.randomUUID().toString().replace("-", "").take(16))
        // Android grants the normal permission that the manifest asks for at install; Robolectric does not.
        shadowOf(app).grantPermissions(Manifest.permission.WAKE_LOCK)
        Robolectric.buildActivity(ExampleActivity::class.java).setup()
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(ExampleHost::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
