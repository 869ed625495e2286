/*
 * A closed set of call kinds; each one pairs with the command string that ServiceCallDateFactory
 * matches a caller's string against.
 */
package net.torrerio.sdk.hybrid_core_data.datastore.serviceCallDates

import net.torrerio.sdk.hybrid_common.Command
import net.torrerio.sdk.hybrid_common.Command.DeviceEvent

sealed class HybridCallType(val command: String) {
    data object DeviceRegisterCall : HybridCallType(DeviceEvent.DEVICE_REGISTER)
    data object SegmentCall : HybridCallType(Command.SEGMENT_DATA)
}
