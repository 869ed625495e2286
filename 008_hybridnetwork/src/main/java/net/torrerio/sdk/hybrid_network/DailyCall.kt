/*
 * Contract for calls that are gated by a stored daily call date.
 */
package net.torrerio.sdk.hybrid_network

import android.content.Context

interface DailyCall {

    fun isCalledToday(appContext: Context): Boolean

    fun saveCalledDate(appContext: Context)

    fun <T> execute(appContext: Context): VlxResult<T>
}
