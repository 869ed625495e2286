/*
 * Robolectric tests that a list of WifiInfoEntity survives a Parcel round trip, and that
 * NetworkStatsEntity's JSON still carries its speed data when no stats type is set.
 */
package net.torrerio.domain

import android.content.Context
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DomainTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun wifiEntitiesWithoutAChannelMapComeBackInTurn() {
        val parcel = Parcel.obtain()
        parcel.writeTypedList(listOf(WifiInfoEntity().apply { ssid = "home" }, WifiInfoEntity().apply { ssid = "office" }))
        // Rewinds the parcel, because without it the read would start after the written data.
        parcel.setDataPosition(0)
        assertEquals(listOf("home", "office"), parcel.createTypedArrayList(WifiInfoEntity.CREATOR)!!.map { it.ssid })
    }

    @Test
    fun speedOfTrafficDataKeepsItsKeysWithoutAStatsType() {
        // TrafficStat(125, 0) with 1000 gives rxData 125 and a recordCount of 1 in speedInfo.
        val speed = NetworkStatsEntity().apply { speedStat = SpeedStat(TrafficStat(125, 0), 1000) }
            .toJson(context).getJSONObject("speedInfo")
        assertEquals(125L, speed.getLong("rxData"))
        assertEquals(1, speed.getInt("recordCount"))
    }
}
