/*
 * Checks the two kinds of device id that VlxDeviceIdFactory hands out. The unique id is stored in
 * VlxDeviceIdProvider and read back unchanged; the daily id is new on every call.
 */
package net.torrerio.sdk.hybrid_deviceid

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DeviceIdTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun uniqueIdIsKeptInTheProviderAndReadBack() {
        // Registers the provider under the authority built from the package name, where the unique
        // id is stored and read.
        Robolectric.setupContentProvider(
            VlxDeviceIdProvider::class.java,
            "net.torrerio.sdk.DeviceIdProvider.${context.packageName}"
        )
        val unique = VlxDeviceIdFactory.getDeviceIdFor(VlxDeviceIdType.UNIQUE)
        val first = unique.getDeviceId(context)
        // The unique id is at least 16 characters long.
        assertTrue(first.length >= 16)
        assertEquals(first, VlxDeviceIdProvider.getDeviceIdFromLocalContentProvider(context))
        // A new object from the factory reads the same id back from the provider.
        assertEquals(first, VlxDeviceIdFactory.getDeviceIdFor(VlxDeviceIdType.UNIQUE).getDeviceId(context))
    }

    @Test
    fun dailyIdIsANewRandomIdEachCall() {
        val daily = VlxDeviceIdFactory.getDeviceIdFor(VlxDeviceIdType.DAILY)
        val id = daily.getDeviceId(context)
        // Each daily id is 36 characters long.
        assertEquals(36, id.length)
        assertNotEquals(id, daily.getDeviceId(context))
    }
}
