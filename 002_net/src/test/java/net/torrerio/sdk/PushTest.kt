/*
 * Robolectric tests of the push path, from a receive broadcast to a shown notification. A
 * high-priority push starts FCMService, a lower one is scheduled as a job, and a push without the
 * SDK's keys goes nowhere. The test receiver and the job service each hand their payload on.
 * SystemRunner runs the started service or job so that its notification can be checked.
 */
package net.torrerio.sdk

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.PersistableBundle
import net.torrerio.sdk.stubs.system.JobWorkShadow
import net.torrerio.sdk.stubs.system.SystemRunner
import org.json.JSONObject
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowPowerManager

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [JobWorkShadow::class])
class PushTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
    private val jobs = context.getSystemService(JobScheduler::class.java)!!

    @Before
    fun grantWakeLock() {
        // Android grants a normal permission that the manifest asks for at install; Robolectric does not.
        shadowOf(context).grantPermissions(Manifest.permission.WAKE_LOCK)
    }

    private fun push(vararg extras: Pair<String, String>) {
        // Sends the receive action limited to this package, so only the app's own receivers get
        // it.
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.packageName)
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        context.sendBroadcast(intent)
        // Runs the receivers on the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shown(): List<String> = notifications.allNotifications.map {
        "${it.extras.getString(Notification.EXTRA_TITLE)}: ${it.extras.getString(Notification.EXTRA_TEXT)}"
    }

    @Test
    fun highPriorityPushReachesFcmServiceAndIsShown() {
        push("command" to "notify", "vlx" to "1", "pri" to "10", "title" to "Offer", "message" to "Half price")
        // A pri of 10 leads to a started FCMService, and that service's intent is returned.
        val intent = SystemRunner.runStartedService(context)!!
        assertEquals(FCMService::class.java.name, intent.component!!.className)
        // The push's extras reach the service as JSON under vlx_json_payload.
        assertEquals("Offer", JSONObject(intent.getStringExtra("vlx_json_payload")!!).getString("title"))
        assertEquals(listOf("Offer: Half price"), shown())
        // The wake lock held while the push is handled has been released by the end.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
    }

    @Test
    fun lowPriorityPushIsQueuedAsAJobAndRun() {
        push("command" to "notify", "vlx" to "1", "pri" to "5", "title" to "Later", "message" to "Queued")
        assertNull(shadowOf(context).nextStartedService)
        // A pri of 5 starts no service. The push instead leaves a pending job under this id, with
        // FCMJobIntentService as its service.
        val job = jobs.getPendingJob(6101453)!!
        assertEquals(FCMJobIntentService::class.java.name, job.service.className)
        assertTrue(SystemRunner.runJob(job))
        assertEquals(listOf("Later: Queued"), shown())
    }

    @Test
    fun pushWithoutTheSdkKeysIsNotPassedOn() {
        // Without command and vlx, neither a service nor a job follows.
        push("from" to "12345", "message" to "someone else's")
        assertNull(shadowOf(context).nextStartedService)
        assertTrue(jobs.allPendingJobs.isEmpty())
    }

    @Test
    fun testReceiverHandsItsPayloadToFcmService() {
        val payload = """{"title":"Test","message":"From the console"}"""
        context.sendBroadcast(Intent(context, PushNotificationTestReceiver::class.java).putExtra("payload", payload))
        shadowOf(Looper.getMainLooper()).idle()
        // The test receiver passes its payload string on unchanged.
        assertEquals(payload, SystemRunner.runStartedService(context)!!.getStringExtra("vlx_json_payload"))
        assertEquals(listOf("Test: From the console"), shown())
    }

    @Test
    fun jobServiceShowsItsPayloadAndNothingWhenSilent() {
        listOf("""{"title":"Job","message":"Shown"}""", """{"title":"Quiet","message":"Hidden","isSilent":"true"}""").forEachIndexed { id, json ->
            val extras = PersistableBundle().apply { putString("vlx_json_payload", json) }
            // JobInfo.Builder refuses to build a job with no constraint. A deadline of 0 gives it
            // one and lets it run at once.
            val job = JobInfo.Builder(id, ComponentName(context, FCMIntentJobService::class.java)).setExtras(extras).setOverrideDeadline(0).build()
            jobs.schedule(job)
            assertTrue(SystemRunner.runJob(job))
        }
        // The list index is used as the job id, 0 and 1. The second payload's isSilent is the
        // string true, so it shows nothing, though its job still reports success.
        assertEquals(listOf("Job: Shown"), shown())
    }
}
