/*
 * Posts a VSkor record in the same way as the segment event, but through gzipPostData, which takes
 * only the URL and the body. The serialized VSkor is the whole request body. Replies and upstream
 * failures are only logged, so callers learn nothing of the result.
 */
package net.torrerio.sdk.hybrid_network.api.events

import android.content.Context
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_core_models.VSkor
import net.torrerio.sdk.hybrid_network.ServiceUrl

data class VSkorEvent(
    val vskorParams: VSkor
): NetworkEvent() {

    override suspend fun sendToCloudWith(
        appContext: Context
    ) {
        LogUtils.LOGI(getLogTag(), "in NetworkEvent.VSkorEvent...")

        val vSkorUrl = ServiceUrl.MAIN_URL + ServiceUrl.SdkActivity.VSkorUrl.VSKOR
        val vSkorJsonObject = vskorParams.toJSon(appContext)
        val body = vSkorJsonObject.toString()

        gzipPostData(vSkorUrl, body).catch { error ->
            LogUtils.LOGE(getLogTag(), "VSkorEvent Error: ${error.message}")
        }.collectLatest { message ->
            LogUtils.LOGI(getLogTag(), "VSkorEvent result obj: ${message.obj}")
        }
    }
}
