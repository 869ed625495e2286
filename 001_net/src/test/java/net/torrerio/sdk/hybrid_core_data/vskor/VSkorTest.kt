/*
 * Robolectric tests of VSkor.getScore, run against the singleton after it is initialised with
 * options. The data points are built from the repository's training tables, or are fakes with
 * fixed sums. The tests cover the score, its confidence value and its risk class under the default
 * and LOW fences, the zero results, the ERROR answer when a data point throws, and the validation
 * of the options builder.
 */
package net.torrerio.sdk.hybrid_core_data.vskor

import net.torrerio.sdk.hybrid_core_data.vskor.api.CalculatedDataPoints
import net.torrerio.sdk.hybrid_core_data.vskor.api.State
import net.torrerio.sdk.hybrid_core_data.vskor.api.VSkor
import net.torrerio.sdk.hybrid_core_data.vskor.api.VSkorOptions
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.CalculatedVSkor
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.score.CalculatedAppDataPointsBy
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.score.CalculatedPhoneModelDataPointsBy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VSkorTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The singleton is initialised again for each test instance, with a context and a non-empty
     * licence key, before the repository is taken from it.
     */
    private val vSkor = VSkor.getInstance().apply {
        initialize(VSkorOptions.Builder().context(context).licenseKey("licence-key").build())
    }
    private val repo = vSkor.repository

    /**
     * The data points of the given package names, matched against the training app rows read from
     * the asset.
     */
    private fun apps(vararg found: String) = CalculatedAppDataPointsBy(repo.readAllSecureTrainAppDataPoints(), found.toList())

    /**
     * A fake data point whose fixed sums steer the calculation into a chosen fence.
     */
    private fun points(count: Int, avg: Double, stdev: Double) = object : CalculatedDataPoints {
        override val dataPointCounts = count
        override val sumOfAvgUnscaledScore = avg
        override val sumOfStdevUnscaledScore = stdev
    }

    @Test
    fun theScoreLandsInItsFencesAndIsSavedAsTodaysLast() {
        // DEFAULT method (4 data points): averages 0.95 and 0.2 give 47, 1 + 0.04 + 0.4 and v1
        val points = listOf(
            apps("com.example.bank", "com.example.game", "com.example.chat"),
            CalculatedPhoneModelDataPointsBy(repo.readAllSecureTrainPhoneModelDataPoints(), "robolectric"),
        )
        val response = vSkor.getScore("token", points)

        assertEquals(State.SUCCESS, response.state)
        assertEquals(CalculatedVSkor(47, 1.4, "v1"), response.getData())
        // The score just calculated is also the last one saved in the database, as the test's name
        // states.
        assertEquals(CalculatedVSkor(47, 1.4, "v1"), vSkor.lastCalculatedVSkorFromDb.getData())
    }

    @Test
    fun theLowMethodUsesTheLowStDevFence() {
        // one data point: average 1.5 scales to 75, stdev 0.3 gives 1 - 0.3, risk class v2
        assertEquals(CalculatedVSkor(75, 0.7, "v2"), vSkor.getScore("token", listOf(apps("com.example.game"))).getData())
    }

    @Test
    fun noMatchingFenceAndNoDataPointsGiveScoreZeroAndNoRiskClass() {
        // An average sum of 6.0 lies outside every score fence, so the score is 0 and the risk
        // class empty. The second value is still derived from the stdev sum of 0.4.
        assertEquals(CalculatedVSkor(0, 0.8, ""), vSkor.getScore("token", listOf(points(2, 6.0, 0.4))).getData())
        // With no data points, every part of the result is zero or empty, and no exception is
        // raised.
        assertEquals(CalculatedVSkor(0, 0.0, ""), vSkor.getScore("token", emptyList()).getData())
    }

    @Test
    fun aFailingCalculationAnswersError() {
        val failing = object : CalculatedDataPoints {
            // The count getter throws when it is read, so the failure happens inside the
            // calculation.
            override val dataPointCounts: Int get() = throw IllegalStateException("no count")
            override val sumOfAvgUnscaledScore = 0.0
            override val sumOfStdevUnscaledScore = 0.0
        }
        val response = vSkor.getScore("token", listOf(failing))
        assertEquals(State.ERROR, response.state)
        // getScore catches the failure and answers with an ERROR state whose message starts with
        // "SCORE_EXCEPTION".
        assertTrue(response.errorMessage!!.startsWith("SCORE_EXCEPTION"))
    }

    @Test
    fun optionsRefuseAnEmptyLicenceKeyAndAMissingContext() {
        assertThrows(IllegalArgumentException::class.java) { VSkorOptions.Builder().context(context).licenseKey("").build() }
        // Leaving out context() fails at build() just as an empty licence key does.
        assertThrows(IllegalArgumentException::class.java) { VSkorOptions.Builder().licenseKey("licence-key").build() }
    }
}
