/*
 * Sends customer-id parameters to the cloud. It serializes them with the app context, gzip-posts
 * them to the customer-id endpoint, and only logs the response object or the error message.
 */
package net.torrerio.sdk.hybrid_network.api.events

import android.content.Context
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_core_models.CustomerIdJson
import net.torrerio.sdk.hybrid_network.ServiceUrl

data class CustomerIdEvent(val customerIdParams: CustomerIdJson) : NetworkEvent() {
    override suspend fun sendToCloudWith(appContext: Context) {
        LogUtils.LOGI(getLogTag(), "in NetworkEvent.CustomerIdEvent...")
        // The JSON is built before the flow exists, so anything toJSon throws bypasses catch and
        // reaches the caller.
        gzipPostData(ServiceUrl.MAIN_URL + ServiceUrl.SdkActivity.CustomerIdUrl.CUSTOMER_ID, customerIdParams.toJSon(appContext).toString())
            .catch { LogUtils.LOGE(getLogTag(), "CustomerIdEvent Error: ${it.message}") }
            .collectLatest { LogUtils.LOGI(getLogTag(), "CustomerIdEvent result obj: ${it.obj}") }
    }
}
