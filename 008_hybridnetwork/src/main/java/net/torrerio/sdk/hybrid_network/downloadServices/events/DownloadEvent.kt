/*
 * Sealed base whose subtypes each deliver a download result as a Flow from an application Context,
 * logging under the subclass name.
 */
package net.torrerio.sdk.hybrid_network.downloadServices.events

import android.content.Context

import kotlinx.coroutines.flow.Flow

import net.torrerio.sdk.hybrid_common.LogUtils

sealed class DownloadEvent {
    protected val logTag: String = LogUtils.makeLogTag(this::class.java.simpleName)

    abstract suspend fun <T> download(appContext: Context): Flow<T>
}
