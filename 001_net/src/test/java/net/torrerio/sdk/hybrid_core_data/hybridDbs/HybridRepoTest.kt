/*
 * Robolectric tests of how the hybrid repository stores Bluetooth scan results. Each test saves
 * batches of fake LE devices and reads them back through saved(), which keeps only that test's MAC
 * addresses, so other rows in the table do not affect the assertions. The first test also opens
 * the table directly to check that the stored name and MAC columns differ from the plain values.
 * The second checks that a rescan updates rows keyed by MAC, adds new ones and leaves unlisted
 * ones untouched, and that an empty batch changes nothing.
 */
package net.torrerio.sdk.hybrid_core_data.hybridDbs

import android.bluetooth.BluetoothAdapter
import net.torrerio.sdk.hybrid_core_data.blDevices.BLDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HybridRepoTest {
    private val context = RuntimeEnvironment.getApplication()
    private val repo = HybridRepoImp.getRepo(context)

    /**
     * The RSSI is passed as an Int, but the repository gives it back as a string, for example -40
     * as "-40".
     */
    private fun device(mac: String, name: String, rssi: Int) = BLDevice(
        BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac),
        name = name, type = "LE", macAddress = mac, minor = "PHONE_SMART", major = "PHONE", rssi = rssi
    )

    private fun saved(vararg macs: String) = repo.readAllScannedDevices().filter { it.macAddress in macs }

    @Test
    fun scannedDevicesAreSavedEncryptedAndReadBackDecrypted() {
        repo.saveBLScannedDevices(listOf(device("00:00:00:00:00:01", "Watch", -40), device("00:00:00:00:00:02", "Tag", -70)))

        val read = saved("00:00:00:00:00:01", "00:00:00:00:00:02").sortedBy { it.macAddress }
        assertEquals(listOf("Watch", "Tag"), read.map { it.name })
        assertEquals(listOf("-40", "-70"), read.map { it.rssi })
        assertEquals(listOf("PHONE_SMART", "PHONE_SMART"), read.map { it.minor })
        // The raw query reads every row in the table, not only this test's, so the assertions in
        // the loop must hold for each stored row.
        HybridDB.getDatabase(context, HybridDBConstants.INSTANCE).openHelper.readableDatabase
            .query("SELECT macAddress, name FROM bluetooth_scanned_data").use { cursor ->
                while (cursor.moveToNext()) {
                    assertNotEquals("Watch", cursor.getString(1))
                    // A stored MAC without ":" shows that the column does not hold the address in
                    // its plain "00:00:00:00:00:01" form.
                    assertEquals(false, cursor.getString(0).contains(":"))
                }
            }
    }

    @Test
    fun aRescanUpdatesKnownDevicesByMacAndAddsTheNewOnes() {
        repo.saveBLScannedDevices(listOf(device("00:00:00:00:01:01", "Phone", -60), device("00:00:00:00:01:02", "Car", -80)))
        val first = saved("00:00:00:00:01:02").single()
        // The pause lets a timestamp taken by the second save differ from one taken by the first.
        Thread.sleep(5)

        repo.saveBLScannedDevices(listOf(
            device("00:00:00:00:01:03", "Speaker", -50),
            device("00:00:00:00:01:04", "Tv", -55),
            device("00:00:00:00:01:02", "Car", -30),
        ))

        val read = saved("00:00:00:00:01:01", "00:00:00:00:01:02", "00:00:00:00:01:03", "00:00:00:00:01:04")
            .associateBy { it.macAddress }
        // Four rows: 01:01 from the first batch only, 01:02 in both batches, and 01:03 and 01:04
        // from the second batch only.
        assertEquals(4, read.size)
        val known = read.getValue("00:00:00:00:01:02")
        assertEquals("-30", known.rssi)
        // The matched row keeps its first entry date while its updated date and RSSI (-80 to -30)
        // change.
        assertEquals(first.entryDate, known.entryDate)
        assertNotEquals(first.updatedDate, known.updatedDate)
        // A device missing from the rescan keeps its first RSSI instead of being removed.
        assertEquals("-60", read.getValue("00:00:00:00:01:01").rssi)

        val before = repo.readAllScannedDevices()
        repo.saveBLScannedDevices(emptyList())
        // The comparison covers the whole table, so an empty batch must neither add, drop nor
        // touch any row.
        assertEquals(before, repo.readAllScannedDevices())
    }
}
