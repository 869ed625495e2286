/*
 * Robolectric tests of the VSkor repository, one table group per test. They cover the phone model
 * and the daily score, the app list sync, Bluetooth paired devices, and the configuration tables
 * that the repository reads from its asset. count() queries the VSkor database directly through
 * its open helper, bypassing the repository. This lets a test see the stored rows, including those
 * the repository no longer returns. The expected configuration rows are the same ones that
 * VSkorTest's score calculations rely on.
 */
package net.torrerio.sdk.hybrid_core_data.vskor

import android.bluetooth.BluetoothAdapter
import java.util.Date
import net.torrerio.sdk.hybrid_common.todayDate
import net.torrerio.sdk.hybrid_core_data.blDevices.BLDevice
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.CalculatedVSkor
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureConfidenceLevel
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureFenceDataPointCount
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureFenceStDev
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureFenceStDevLow
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureFenceVSkor
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureRiskCategory
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureScoreClassification
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureTrainAppDataPoints
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureTrainBLDataPoints
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureTrainPhoneModelDataPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VSkorRepoTest {
    private val context = RuntimeEnvironment.getApplication()
    private val repo = VSkorRepoImp.getInstance(context)

    /**
     * The raw row count tells a soft delete, which keeps the row, from a real removal.
     */
    private fun count(table: String) = VSkorDB.getDatabase(context, VSkorDbConstants.INSTANCE).openHelper
        .readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    @Test
    fun phoneModelIsSavedOnceAndTheScoreIsReadBackByDay() {
        repo.savePhoneModel("Pixel 8")
        repo.savePhoneModel("Pixel 8")
        assertEquals("Pixel 8", repo.readPhoneModel())
        // Saving the same model twice must leave a single row rather than a duplicate.
        assertEquals(1, count("phone_model"))

        assertTrue(repo.saveVSkor(CalculatedVSkor(47, 1.4, "v1")))
        // readVSkor takes a day in todayDate's string form and lists that day's scores, so last()
        // is the one just saved.
        assertEquals(CalculatedVSkor(47, 1.4, "v1"), repo.readVSkor(Date().todayDate()).last())
        // A day with no saved score gives an empty list, not null.
        assertEquals(emptyList<CalculatedVSkor>(), repo.readVSkor("01-01-2000"))
    }

    @Test
    fun appListSyncAddsSoftDeletesAndReactivates() {
        repo.saveApplistData(listOf("com.a", "com.b", "com.c"))
        // The pauses separate the timestamps of the successive syncs.
        Thread.sleep(5)
        repo.saveApplistData(listOf("com.a", "com.b"))
        // com.c is left out of the second sync, so it is no longer read back.
        assertEquals(setOf("com.a", "com.b"), repo.readApplistData().toSet())
        // Three rows remain after the second sync: com.c is only marked inactive, not deleted.
        assertEquals(3, count("user_apps"))
        Thread.sleep(5)
        repo.saveApplistData(listOf("com.a", "com.b", "com.c", "com.d"))
        assertEquals(setOf("com.a", "com.b", "com.c", "com.d"), repo.readApplistData().toSet())
        // Four rows, not five: com.c is reactivated in place, and only com.d is inserted.
        assertEquals(4, count("user_apps"))
    }

    @Test
    fun pairedDevicesAreUpsertedByMac() {
        fun device(mac: String, rssi: Int) = BLDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac),
            name = "Car Kit", type = "CLASSIC", macAddress = mac, minor = "AUDIO_VIDEO_CAR_AUDIO", major = "AUDIO_VIDEO", rssi = rssi)
        repo.saveBLPairedDevicesData(listOf(device("00:00:00:00:02:01", -50), device("00:00:00:00:02:02", -60)))
        // The second batch holds only 02:01, with a new RSSI.
        repo.saveBLPairedDevicesData(listOf(device("00:00:00:00:02:01", -20)))

        val read = repo.readBLPairedDevicesData().associateBy { it.macAddress }
        assertEquals(setOf("00:00:00:00:02:01", "00:00:00:00:02:02"), read.keys)
        // The known MAC is updated (-50 to -20) rather than inserted a second time.
        assertEquals("-20", read.getValue("00:00:00:00:02:01").rssi)
        // 02:02, missing from the second batch, is kept.
        assertEquals("Car Kit", read.getValue("00:00:00:00:02:02").name)
    }

    @Test
    fun configurationTablesAreReadDecryptedFromTheAsset() {
        // The two confidence rows split data-point counts into 1 to 3 ("LOW") and 4 to 100
        // ("default").
        assertEquals(listOf(SecureConfidenceLevel(1, "LOW", 1, 3, 0), SecureConfidenceLevel(2, "default", 4, 100, 1)),
            repo.readAllSecureConfidenceLevel())
        assertEquals(listOf(SecureFenceDataPointCount(1, 0.0, 1.0, 0.0, 100.0)), repo.readAllSecureFenceDataPointCount())
        assertEquals(listOf(SecureFenceStDev(1, 0.0, 2.0, 4.0, 100.0, 0.0, 1.0)), repo.readAllSecureFenceStDev())
        assertEquals(listOf(SecureFenceStDevLow(1, 1.0, 0.0, 1.0, 3.0, 0.0, 1.0)), repo.readAllSecureFenceStDevLow())
        // The two score fences cover 0 to 50 and 50 to 100.
        assertEquals(listOf(SecureFenceVSkor(1, 0, 50, 0.0, 1.0), SecureFenceVSkor(2, 50, 100, 1.0, 2.0)),
            repo.readAllSecureFenceVScore())
        assertEquals(listOf(SecureScoreClassification(1, "low", 0, 50), SecureScoreClassification(2, "high", 51, 100)),
            repo.readAllSecureScoreClassification())
        // Only the last Bluetooth training row and the first phone-model row are checked, not the
        // whole table.
        assertEquals(SecureTrainBLDataPoints(2, "Headset", 1.2, 0.4), repo.readAllSecureTrainBLDataPoints().last())
        assertEquals(SecureTrainPhoneModelDataPoints(1, "robolectric", 1.0, 0.2),
            repo.readAllSecureTrainPhoneModelDataPoints().first())
        // a row that does not decrypt: the app data point falls back field by field, the risk class to "v9"
        assertEquals(listOf(SecureTrainAppDataPoints(1, "com.example.bank", 0.5, 0.1), SecureTrainAppDataPoints(4, "", 0.0, 0.0)),
            repo.readAllSecureTrainAppDataPoints().let { listOf(it.first(), it.last()) })
        assertEquals(listOf(SecureRiskCategory(1, "v1", 0.0, 1.5, 1.0, 50.0), SecureRiskCategory(4, "v9", 0.0, 10.0, 101.0, 200.0)),
            repo.readAllSecureRiskCategory().let { listOf(it.first(), it.last()) })
    }
}
