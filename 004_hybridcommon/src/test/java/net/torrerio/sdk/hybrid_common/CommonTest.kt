/*
 * Checks hybrid_common helpers under Robolectric: how LogUtils builds tags and logs, the todayDate
 * and isTodayDate date text helpers, receiver registration with and without export flags, and
 * CommonSettings.parseSettings. Logs are read back through ShadowLog. Receivers are read from the
 * shadow Application's registered list, whose flags show what each API branch passed.
 */
package net.torrerio.sdk.hybrid_common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CommonTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun logTagIsPrefixedAndCappedAt23Characters() {
        assertEquals("VLX_Short", LogUtils.makeLogTag("Short"))
        // "VLX_" takes 4 of the 23 characters, so a 19-character name fits exactly.
        assertEquals(23, LogUtils.makeLogTag("A".repeat(19)).length)
        // A 25-character name is cut to its first 18 characters, which gives a 22-character tag.
        assertEquals("VLX_" + "B".repeat(18), LogUtils.makeLogTag("B".repeat(25)))
        // The class overload uses the class's simple name.
        assertEquals("VLX_CommonTest", LogUtils.makeLogTag(CommonTest::class.java))
    }

    @Test
    fun errorWarningAndInfoAreLogged() {
        ShadowLog.clear()
        val cause = IllegalStateException("boom")
        LogUtils.LOGE("tagE", "error", cause)
        // The message parts are joined with no separator: "two " plus "parts".
        LogUtils.LOGE("tagE", "two ", "parts")
        LogUtils.LOGW("tagW", "warning")
        LogUtils.LOGI("tagI", "info")
        val logs = ShadowLog.getLogs().map { Triple(it.type, it.tag, it.msg) }
        assertTrue(logs.contains(Triple(Log.ERROR, "tagE", "error")))
        assertTrue(logs.contains(Triple(Log.ERROR, "tagE", "two parts")))
        assertTrue(logs.contains(Triple(Log.WARN, "tagW", "warning")))
        assertTrue(logs.contains(Triple(Log.INFO, "tagI", "info")))
        // The throwable passed to LOGE is kept with the first tagE entry.
        assertEquals(cause, ShadowLog.getLogsForTag("tagE").first().throwable)
    }

    @Test
    fun todayDateIsTodayAndOtherTextIsNot() {
        val today = Date().todayDate()
        // The format is two digits, two digits and four digits, joined by dashes.
        assertTrue(today.matches(Regex("\\d{2}-\\d{2}-\\d{4}")))
        assertTrue(today.isTodayDate())
        // A date 86 400 000 ms (one day) earlier is not today.
        assertFalse(Date(System.currentTimeMillis() - 86_400_000L).todayDate().isTodayDate())
        // Empty text and text that is not a date give false rather than an exception.
        assertFalse("".isTodayDate())
        assertFalse("not a date".isTodayDate())
    }

    @Test
    fun receiverRegistrationOnApi33AndAboveCarriesTheExportFlag() {
        // On the API level this test runs under, the shared api picks the 33-and-above
        // registration.
        assertTrue(RegisterReceiver.api is ReceiverApi33AndAbove)
        val received = mutableListOf<String>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent.action!!)
            }
        }
        // Without the last argument the receiver is registered as not exported. Passing true
        // exports it.
        BroadcastManager.registerReceiver(context, receiver, IntentFilter("hidden"))
        BroadcastManager.registerReceiver(context, receiver, IntentFilter("shared"), true)
        val flags = shadowOf(context as android.app.Application).registeredReceivers.map { it.flags }
        assertEquals(listOf(Context.RECEIVER_NOT_EXPORTED, Context.RECEIVER_EXPORTED), flags)
        // Only the "shared" action is broadcast, so it is the one received. Idling the main looper
        // delivers it.
        context.sendBroadcast(Intent("shared"))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("shared"), received)
    }

    @Test
    fun receiverRegistrationUnder33TakesNoFlag() {
        val received = mutableListOf<String>()
        ReceiverApiUnder33().register(context, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received.add(intent.action!!)
            }
        }, IntentFilter("old"), true)
        // Below API 33 no flag is passed, so the receiver is recorded with flags 0 even though
        // true was asked for.
        assertEquals(0, shadowOf(context as android.app.Application).registeredReceivers.single().flags)
        context.sendBroadcast(Intent("old"))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("old"), received)
    }

    @Test
    fun parseSettingsReadsTheFlagsAndLeavesThemOnBadJson() {
        // DISABLE_ENCRYPTION set to true turns UPLOAD_ENCRYPT_RULE off, and parseSettings returns
        // true once the JSON was read.
        assertTrue(CommonSettings.parseSettings("""{"settings":{"${JSonKeys.DISABLE_ENCRYPTION}":true,"${JSonKeys.ENABLE_SEND_RAW_DATA}":true}}"""))
        assertFalse(CommonSettings.UPLOAD_ENCRYPT_RULE)
        assertTrue(CommonSettings.ENABLE_SEND_RAW_DATA)
        // Bad or empty JSON returns false and leaves both flags as the last good parse set them.
        assertFalse(CommonSettings.parseSettings("{not json"))
        assertFalse(CommonSettings.parseSettings(""))
        assertFalse(CommonSettings.UPLOAD_ENCRYPT_RULE)
        assertTrue(CommonSettings.ENABLE_SEND_RAW_DATA)
        // DISABLE_ENCRYPTION set to false turns the encryption rule back on.
        assertTrue(CommonSettings.parseSettings("""{"settings":{"${JSonKeys.DISABLE_ENCRYPTION}":false}}"""))
        assertTrue(CommonSettings.UPLOAD_ENCRYPT_RULE)
    }
}
