/*
 * Robolectric tests of the diagnostics helpers: process filtering by uid, CPU percentage and the
 * capped CPU window, memory use, the loaded ping and traceroute. The ping tests run real ping
 * against this machine. Background results are collected in blocking queues with real-time limits,
 * and main-looper work runs by idling the shadow looper.
 */
package net.torrerio.publicapi

import android.app.ActivityManager
import android.content.Context
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import net.torrerio.utils.PING_TYPE
import net.torrerio.utils.network.TraceContainer
import net.torrerio.utils.network.TracerouteWithPing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DiagnosticsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun wifiGatewayOnThisMachine() {
        // The DHCP gateway is set so that the gateway stage pings this machine.
        shadowOf(context.getSystemService(WifiManager::class.java)).setDhcpInfo(DhcpInfo().apply { gateway = 0x0100007F })
    }

    @Test
    fun runningProcessesAreFilteredByUid() {
        shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(
            listOf(0, 2000, 2001, 9999, 10000, 10001).map { uid ->
                ActivityManager.RunningAppProcessInfo("uid$uid", uid + 1, null).apply { this.uid = uid }
            })
        val processes = ProcessManager.getRunningProcesses(context)
        // Of uids 0, 2000, 2001, 9999, 10000 and 10001, only 0, 2000 and 10001 are kept, in their
        // input order.
        assertEquals(listOf("uid0", "uid2000", "uid10001"), processes.map { it.name })
        assertEquals(listOf(1, 2001, 10002), processes.map { it.pid })
    }

    @Test
    fun cpuPercentageIsTheBusyShareBetweenTwoStatLines() {
        val before = CPUValues("cpu  100 0 100 700 100 0 0 0 0 0")
        val after = CPUValues("cpu  200 0 250 1350 200 0 0 0 0 0")
        // The fields rise by 100, 0, 150, 650 and 100, which is 1000 in all. A result of 25.0
        // means 250 of those count as busy.
        assertEquals(25.0, ResourceManager.calculateCPUPercentage(before, after), 1e-9)
        // Identical lines give zero deltas, and 0 over 0 is NaN.
        assertTrue(ResourceManager.calculateCPUPercentage(after, after).isNaN())
    }

    @Test
    fun cpuUsageComesAfterTheWindowCappedAtTheReadLimit() {
        var cpu: Double? = null
        // Sixty seconds are asked for. Yet nothing arrives after 4,900 ms of looper time, and a
        // result has arrived by 5,100 ms, so the window is cut to about five seconds.
        ResourceManager.getCPUUsage(60_000) { cpu = it }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_900))
        assertNull(cpu)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue("$cpu", cpu!! in 0.0..100.0)
    }

    @Test
    fun memoryUsageIsTotalLessAvailable() {
        shadowOf(context.getSystemService(ActivityManager::class.java)).setMemoryInfo(
            ActivityManager.MemoryInfo().apply { totalMem = 4_000_000_000; availMem = 1_500_000_000 })
        assertEquals(2_500_000_000, ResourceManager.getMemoryUsage(context))
    }

    @Test
    fun oneThreadGoesOnToTheIspStageAfterTheGateway() {
        val results = LinkedBlockingQueue<PING_TYPE>()
        val mainLooper = shadowOf(Looper.getMainLooper())
        LoadedPingManager.startLoadedPing(context, 1, 56, 1, "127.0.0.1") { _, type -> results.add(type) }
        // The gateway result comes from a thread running ping, hence the 20-second wait.
        assertEquals(PING_TYPE.GATEWAY, results.poll(20, TimeUnit.SECONDS))
        // The ISP stage's traceroute posts its first step to the main looper.
        val end = System.currentTimeMillis() + 5_000
        // Polls until a message is queued. If five seconds pass with none, assertFalse fails.
        while (mainLooper.isIdle && System.currentTimeMillis() < end) Thread.sleep(20)
        assertFalse(mainLooper.isIdle)
    }

    @Test
    fun packetSizeThreadsAndCountAreCapped() {
        // Uncapped, a 70000-byte packet is refused by ping (0.0), and 1000 pings a thread outlast the wait.
        val results = LinkedBlockingQueue<Pair<Double, PING_TYPE>>()
        LoadedPingManager.startLoadedPing(context, 1000, 70_000, 60, "127.0.0.1") { delay, type -> results.add(delay to type) }
        repeat(50) {
            // Fifty gateway results must arrive, each within 40 s of the one before. Each must
            // have a delay above 0, which a refused packet would not give.
            val (delay, type) = results.poll(40, TimeUnit.SECONDS)!!
            assertEquals(PING_TYPE.GATEWAY, type)
            assertTrue("$delay", delay > 0)
        }
        // A 51st gateway result fails the test, but a result from a later stage does not.
        assertNull(results.poll(2, TimeUnit.SECONDS)?.takeIf { it.second == PING_TYPE.GATEWAY })
    }

    @Test
    fun tracerouteReachesTheHostAtTheFirstHop() {
        val hops = mutableListOf<TraceContainer>()
        val result = LinkedBlockingQueue<List<TraceContainer>>()
        fun trace(host: String): List<TraceContainer>? {
            // The first callback gets the finished hop list, and the second gets each hop as it is
            // found.
            TracerouteWithPing(context, { result.add(it) }, { hops.add(it) }).executeTraceroute(host, 4)
            val end = System.currentTimeMillis() + 20_000
            while (result.isEmpty() && System.currentTimeMillis() < end) {
                // The traceroute's steps are posted to the main looper, so it is idled repeatedly
                // for up to 20 s of real time.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            return result.poll()
        }
        val traces = trace("127.0.0.1")!!
        // Localhost is reached at the first hop, so only ttl 1 is reported.
        assertEquals(listOf(1), hops.map { it.ttl })
        assertEquals("127.0.0.1", traces.single().ip)
        assertTrue("${traces.single().ms}", traces.single().ms >= 0)
        // A host that ping cannot resolve gives no output: the walk ends with no hops, and says so.
        assertEquals(emptyList<TraceContainer>(), trace("no-such-host.invalid"))
    }
}
