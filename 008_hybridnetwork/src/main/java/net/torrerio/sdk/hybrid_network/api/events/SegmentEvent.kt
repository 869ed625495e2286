/*
 * Posts one segment record: the SegmentInfoJson is turned into a JSON string with the app context
 * and sent through gzipPostDataDaily. The returned flow is collected only to log each reply.
 * Errors from the post flow are absorbed by catch, so this suspend call returns normally after
 * them and the caller never sees the outcome.
 */
package net.torrerio.sdk.hybrid_network.api.events

import android.content.Context
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_core_models.SegmentInfoJson
import net.torrerio.sdk.hybrid_network.ServiceUrl

data class SegmentEvent(
    val segmentParams: SegmentInfoJson
): NetworkEvent() {

    override suspend fun sendToCloudWith(
        appContext: Context
    ) {
        LogUtils.LOGI(getLogTag(), "in NetworkEvent.SegmentEvent...")

        val segmentUrl = ServiceUrl.MAIN_URL + ServiceUrl.SdkActivity.SegmentUrl.SEGMENT
        val segmentJsonObject = segmentParams.toJSon(appContext)
        val body = segmentJsonObject.toString()

        gzipPostDataDaily(
            appContext,
            segmentUrl,
            body
        ).catch { error ->
            LogUtils.LOGE(getLogTag(), "SegmentEvent Error: ${error.message}")
        }.collectLatest { message ->
            LogUtils.LOGI(getLogTag(), "SegmentEvent result obj: ${message.obj}")
        }
    }
}
