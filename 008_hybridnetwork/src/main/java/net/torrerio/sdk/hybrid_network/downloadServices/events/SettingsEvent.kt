/*
 * Fetches SDK settings for the given params through SettingsDownloadService and exposes the result
 * as a Flow of at most one value.
 */
package net.torrerio.sdk.hybrid_network.downloadServices.events

import android.content.Context

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

import net.torrerio.sdk.hybrid_common.Constants
import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_network.ServiceUrl
import net.torrerio.sdk.hybrid_network.downloadServices.SettingsDownloadService

import org.json.JSONObject

data class SettingsEvent(val params: JSONObject): DownloadEvent() {
    override suspend fun <T> download(appContext: Context): Flow<T> {
        return channelFlow {
            try {
                // The URL is the main URL plus a path built from params; a null result from
                // getData is replaced by Constants.EMPTY cast to T.
                trySend(
                    SettingsDownloadService(
                        appContext,
                        ServiceUrl.MAIN_URL + ServiceUrl.SdkSettings.getSettingUrlWith(params),
                        params
                    ).sendData<T>().getData()
                        ?: Constants.EMPTY as T)
            } catch (e: Exception) {
                // Errors are only logged; the flow then completes without emitting anything.
                LogUtils.LOGE(logTag, "DownloadEvent Error: ${e.message}")
            }
        }
    }
}
