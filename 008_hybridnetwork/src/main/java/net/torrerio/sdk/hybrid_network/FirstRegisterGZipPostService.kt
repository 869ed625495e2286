/*
 * Sends a registration post through GZipPostService until HybridPref records that first
 * registration is done. The flag is read and written with only the context and not with the
 * command, so every instance sees the same single flag. When the flag is already set, execute
 * returns a Success holding a Message with what 9001 and a text, and makes no request. Otherwise
 * it posts, and it stores the flag only on a server answer.
 */
package net.torrerio.sdk.hybrid_network

import android.content.Context
import android.os.Message

import net.torrerio.sdk.hybrid_common.JSonKeys
import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPref

import org.json.JSONObject

class FirstRegisterGZipPostService(
    private val postData: JSONObject,
    urlAddress: String,
    enableEncryption: Boolean = true,
    responseListener : GZipPostService.OnResponseListener? = null
) : FirstRegisterCall {
    private val logTag = LogUtils.makeLogTag(FirstRegisterGZipPostService::class.java)
    private val postService = GZipPostService(urlAddress, postData, enableEncryption, responseListener)


    override fun isRegistered(appContext: Context): Boolean {
        return HybridPref.getInstance().isFirstRegisterDone(appContext)
    }

    override fun saveFirstRegisterCall(appContext: Context) {
        HybridPref.getInstance().saveFirstRegisterDone(appContext)
    }

    override fun <T> execute(appContext: Context): VlxResult<T> {
        if (isRegistered(appContext)){
            // Unlike the daily variant's optString, getString throws JSONException here when
            // postData has no COMMAND key.
            val message = "${postData.getString(JSonKeys.COMMAND)} is already registered..."
            LogUtils.LOGE(logTag, message)
            return VlxResult.Success(
                Message().apply {
                    what = 9001
                    obj = message
                }
            )
        }
        val result =  postService.sendData<T>()
        // The flag is saved only when the server answered (what 1001): sendData returns Success
        // on every path, so a failed registration is retried on the next execute.
        if (result.status == ResultState.SUCCESS && (result.getData() as? Message)?.what == 1001) {
            saveFirstRegisterCall(appContext)
        }
        return result
    }
}
