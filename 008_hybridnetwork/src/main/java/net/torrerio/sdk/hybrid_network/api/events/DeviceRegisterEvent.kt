/*
 * Registers the device with the cloud. It serializes DeviceInfo with the app context and hands it
 * to gzipPostDataDaily for the device-register endpoint, which also takes the context, and logs
 * the outcome.
 */
package net.torrerio.sdk.hybrid_network.api.events

import android.content.Context
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_core_models.DeviceInfo
import net.torrerio.sdk.hybrid_network.ServiceUrl

data class DeviceRegisterEvent(val deviceRegisterParams: DeviceInfo) : NetworkEvent() {
    override suspend fun sendToCloudWith(appContext: Context) {
        LogUtils.LOGI(getLogTag(), "in NetworkEvent.DeviceRegisterEvent...")
        // catch only handles failures raised inside the flow. Errors from building the arguments
        // or from the collecting block propagate out of sendToCloudWith.
        gzipPostDataDaily(appContext, ServiceUrl.MAIN_URL + ServiceUrl.SdkActivity.DeviceUrl.DEVICE_REGISTER, deviceRegisterParams.toJSon(appContext).toString())
            .catch { LogUtils.LOGE(getLogTag(), "DeviceRegister Error: ${it.message}") }
            .collectLatest { LogUtils.LOGI(getLogTag(), "DeviceRegister result obj: ${it.obj}") }
    }
}
