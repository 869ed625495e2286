/*
 * A HybridCall that returns its command, which defaults to the device register command, and gives
 * today's date via todayDate() as its sent date.
 */
package net.torrerio.sdk.hybrid_core_data.datastore.serviceCallDates

import java.util.Date

import net.torrerio.sdk.hybrid_common.Command.DeviceEvent
import net.torrerio.sdk.hybrid_common.todayDate

internal data class DeviceRegisterCallEvent(
    val callCommand: String = DeviceEvent.DEVICE_REGISTER
) : HybridCall {

    override fun getCommand() = callCommand

    override fun setSentDate() = Date().todayDate()
}
