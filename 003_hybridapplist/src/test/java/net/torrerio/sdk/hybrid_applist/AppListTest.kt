/*
 * Checks the app-list package under Robolectric: which installed packages count as user apps, and
 * how AppListVSkor, wrapping CoreVScore, adds the installed apps its training data knows to the
 * chain's data points. Packages are installed through the shadow PackageManager with the flags
 * under test, and scores are read straight from CoreVScore.getScore with fixed options.
 */
package net.torrerio.sdk.hybrid_applist

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import net.torrerio.sdk.hybrid_core.CoreVScore
import net.torrerio.sdk.hybrid_core_data.vskor.api.VSkorOptions
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.CalculatedVSkor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppListTest {
    private val context = RuntimeEnvironment.getApplication()
    private val options = VSkorOptions.Builder().context(context).licenseKey("licence-key").build()

    /**
     * The flags are set on the ApplicationInfo, which is where the system and updated-system marks
     * are read.
     */
    private fun install(name: String, flags: Int = 0) = shadowOf(context.packageManager).installPackage(
        PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply { packageName = name; this.flags = flags }
        })

    @Test
    fun userAppsLeaveSystemAndUpdatedSystemAppsOut() {
        install("com.example.notes")
        install("com.android.settings", ApplicationInfo.FLAG_SYSTEM)
        install("com.android.chrome", ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)

        // FLAG_SYSTEM and FLAG_UPDATED_SYSTEM_APP each keep a package out of the user list, while
        // getAllApps still lists both.
        val userApps = AppListApi().getUserApps(context)
        assertTrue("com.example.notes" in userApps)
        assertFalse("com.android.settings" in userApps || "com.android.chrome" in userApps)
        assertTrue(AppListApi().getAllApps(context).containsAll(listOf("com.android.settings", "com.android.chrome")))
    }

    @Test
    fun theChainAddsTheTrainedAppsFound() {
        install("com.example.bank")
        install("com.example.game")
        install("com.example.unknown")

        val chain = AppListVSkor.getInstance(CoreVScore()).apply { initialize(options) }
        // The app-list link's own data points come last, after the core's phone-model and
        // Bluetooth points.
        val apps = chain.getDataPoints().last()
        // Two of the three installed packages are found in the training data, and their average
        // unscaled scores add up to 2.0.
        assertEquals(2, apps.dataPointCounts)
        assertEquals(2.0, apps.sumOfAvgUnscaledScore, 1e-9)
    }

    @Test
    fun theStartsScoreChangesWhenATrainedAppIsInstalled() {
        // With no trained app installed, the score is zero with an empty third field. Installing
        // com.example.chat alone changes it to 40, 0.8 and "v1".
        assertEquals(CalculatedVSkor(0, 0.0, ""), CoreVScore.getScore(options, "token").getData())
        install("com.example.chat")
        assertEquals(CalculatedVSkor(40, 0.8, "v1"), CoreVScore.getScore(options, "token").getData())
    }
}
