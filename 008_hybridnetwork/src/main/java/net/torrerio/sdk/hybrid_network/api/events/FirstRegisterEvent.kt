package net.torrerio.sdk.hybrid_network.api.events

import android.content.Context
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_core_models.DeviceInfo
import net.torrerio.sdk.hybrid_network.ServiceUrl

/**
 * The first register event which must be posted firstly
 */
data class FirstRegisterEvent(val deviceRegisterParams: DeviceInfo) : NetworkEvent() {

    /**
     * Suspends until the single response message is collected; a failed post arrives as an empty
     * Message rather than an exception.
     */
    override suspend fun sendToCloudWith(appContext: Context) {

        LogUtils.LOGI(getLogTag(), "in NetworkEvent.FirstRegisterEvent...")

        val urlAddress = ServiceUrl.MAIN_URL + ServiceUrl.SdkActivity.DeviceUrl.DEVICE_REGISTER
        // Serialized to a string here and parsed back into a JSONObject inside firstRegisterPost.
        val postData = deviceRegisterParams.toJSon(appContext)

        //listening result after sending data to server
        firstRegisterPost(appContext, urlAddress, postData.toString())
            .catch {
                LogUtils.LOGE(getLogTag(), "First DeviceRegister Error: ${it.message}")
            }
            .collectLatest {  //<-stops if new event is posted
                LogUtils.LOGI(getLogTag(), "First DeviceRegister result obj: ${it.obj}")
            }
    }
}
