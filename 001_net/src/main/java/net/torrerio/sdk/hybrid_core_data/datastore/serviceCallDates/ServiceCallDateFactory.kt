package net.torrerio.sdk.hybrid_core_data.datastore.serviceCallDates

internal object ServiceCallDateFactory {
    /**
     * only DeviceRegisterCall's command is accepted; any other string throws
     * IllegalArgumentException.
     */
    fun getService(callType: String): HybridCall =
        when (callType) {
            HybridCallType.DeviceRegisterCall.command -> DeviceRegisterCallEvent()
            else -> {
                throw IllegalArgumentException("$callType is not define type for HybridCall ...")
            }
        }
}
