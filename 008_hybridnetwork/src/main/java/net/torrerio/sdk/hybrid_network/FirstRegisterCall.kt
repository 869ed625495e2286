/*
 * Contract for a call that keeps running until a one-time registration flag is stored.
 */
package net.torrerio.sdk.hybrid_network

import android.content.Context

interface FirstRegisterCall {

    fun isRegistered(appContext: Context): Boolean

    fun saveFirstRegisterCall(appContext: Context)

    fun <T> execute(appContext: Context): VlxResult<T>
}
