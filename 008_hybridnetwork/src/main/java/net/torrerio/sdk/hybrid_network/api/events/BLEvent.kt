package net.torrerio.sdk.hybrid_network.api.events

import android.content.Context
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import net.torrerio.sdk.hybrid_common.JSonKeys
import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_network.ServiceUrl
import org.json.JSONObject

data class BLEvent(val blJSon: JSONObject) : NetworkEvent() {
    override suspend fun sendToCloudWith(appContext: Context) {
        LogUtils.LOGI(getLogTag(), "in NetworkEvent.BLEvent...")
        // getString throws if JSonKeys.COMMAND is absent, and it runs before the flow exists, so the
        // catch below cannot handle that error.
        val blUrl = ServiceUrl.MAIN_URL + ServiceUrl.SdkActivity.Bluetooth.getBLUrlBy(blJSon.getString(JSonKeys.COMMAND))
        gzipPostData(blUrl, blJSon.toString())
            .catch { LogUtils.LOGE(getLogTag(), "BLEvent Error: ${it.message}") }
            .collectLatest { LogUtils.LOGI(getLogTag(), "BLEvent result obj: ${it.obj}") }
    }
}
