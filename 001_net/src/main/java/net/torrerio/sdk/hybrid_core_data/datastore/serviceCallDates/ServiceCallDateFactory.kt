/*
 * Maps a command string to the HybridCall that records its call date. Matching uses the command
 * values held by the HybridCallType objects, so adding a call kind needs a new branch here as
 * well.
 */
package net.torrerio.sdk.hybrid_core_data.datastore.serviceCallDates

object ServiceCallDateFactory {
    /**
     * only the HybridCallType commands are accepted; any other string throws
     * IllegalArgumentException.
     */
    fun getService(callType: String): HybridCall =
        when (callType) {
            HybridCallType.DeviceRegisterCall.command -> DeviceRegisterCallEvent()
            // The segment command reuses DeviceRegisterCallEvent, passing callType so that
            // getCommand returns the segment command instead of the default.
            HybridCallType.SegmentCall.command -> DeviceRegisterCallEvent(callType)
            else -> {
                throw IllegalArgumentException("$callType is not define type for HybridCall ...")
            }
        }
}
