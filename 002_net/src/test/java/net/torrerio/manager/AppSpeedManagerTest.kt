/*
 * Tests AppSpeedManager's slow-speed verdict over rounds of twelve samples. Inside the band the
 * verdict fires once, and only when the Wi-Fi signal and the connection type match what the app
 * was added with. The manager is a singleton, so the monitored apps are cleared after each test.
 */
package net.torrerio.manager

import android.content.Context
import android.net.wifi.WifiManager
import net.torrerio.domain.NetworkStatsEntity
import net.torrerio.domain.SpeedStat
import net.torrerio.domain.TrafficStat
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWifiInfo

@RunWith(RobolectricTestRunner::class)
class AppSpeedManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val speed = AppSpeedManager.getInstance()

    /**
     * Sets the RSSI that the shadow WifiManager reports for the current connection.
     */
    private fun wifiSignal(rssi: Int) = shadowOf(context.getSystemService(WifiManager::class.java))
        .setConnectionInfo(ShadowWifiInfo.newInstance().also { shadowOf(it).setRssi(rssi) })

    /** Twelve one-second samples of the app at the given speed, each verdict in turn. */
    private fun round(kbps: Long) = List(12) {
        // The uid name matches appUid 10123. A speed of 400 becomes TrafficStat(50, 0) over 1000.
        val sample = NetworkStatsEntity().apply { uidName = "10123"; speedStat = SpeedStat(TrafficStat(kbps / 8, 0), 1000) }
        // The last argument grows by 1000 per sample: 0, 1000 and so on up to 11000.
        speed.isSlowSpeedOccurred(context, listOf(sample), NetworkConstants.WIFI, TrafficStat(it * 1000L, 0))
    }

    @After
    fun stopMonitoring() = speed.removeMonitoringApps()

    @Test
    fun slowSpeedIsDecidedOnTheTwelfthSampleInsideTheBandOnly() {
        wifiSignal(-60)
        speed.addMonitoringApp(JSONObject("""{"appUid":"10123","minValue":100,"maxValue":1000,"validSampleCount":6,
            "conditionPercentage":50,"minMobileSignalValue":-75,"validSamplePercentage":0.8}"""), NetworkConstants.WIFI)
        // A speed of 400 lies in 100..1000, and the verdict is true on the twelfth sample alone. A
        // speed of 4000 is above maxValue and never fires.
        assertEquals(List(11) { false } + true, round(400))
        assertEquals(List(12) { false }, round(4000))
        // Inside the band, but the Wi-Fi signal is weaker than the app's minimum.
        wifiSignal(-80)
        assertEquals(List(12) { false }, round(400))
        // An app monitored for another connection type is not judged on Wi-Fi.
        speed.removeMonitoringApps()
        wifiSignal(-60)
        speed.addMonitoringApp(JSONObject("""{"appUid":"10123","minValue":100,"maxValue":1000,"conditionPercentage":50}"""), 1)
        assertEquals(List(12) { false }, round(400))
    }
}
