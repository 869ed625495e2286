package net.torrerio.sdk.example

import android.telephony.TelephonyManager
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.system.exitProcess

/** Starts [ExampleActivity] under Robolectric, Android's host here. */
@RunWith(RobolectricTestRunner::class)
class ExampleHost {

    @Test
    fun start() {
        // Robolectric's device has no SIM until one is put in; an emulator's SIM reports "Android".
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setSimOperatorName("Android")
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
