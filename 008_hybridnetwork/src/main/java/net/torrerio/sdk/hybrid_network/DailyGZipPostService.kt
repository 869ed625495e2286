/*
 * Wraps a GZipPostService so that a command's post is skipped when the date stored for that
 * command is today. The COMMAND value in postData picks a ServiceCallDate through
 * ServiceCallDateFactory, and HybridPref holds the date for it. When that date is today, execute
 * returns a Success holding a Message with what 9001 and a short text, and makes no request.
 * Otherwise execute posts and records the date only after the server has answered.
 */
package net.torrerio.sdk.hybrid_network

import android.content.Context
import android.os.Message

import net.torrerio.sdk.hybrid_common.JSonKeys
import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_common.isTodayDate
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPref
import net.torrerio.sdk.hybrid_core_data.datastore.serviceCallDates.ServiceCallDateFactory

import org.json.JSONObject

class DailyGZipPostService(
    private val postData: JSONObject,
    urlAddress: String,
    enableEncryption: Boolean = true,
    responseListener : GZipPostService.OnResponseListener? = null
) : DailyCall {
    private val logTag = LogUtils.makeLogTag(DailyGZipPostService::class.java)
    /**
     * Building GZipPostService opens its connection at once, so the connection exists from
     * construction onward, not from execute.
     */
    private val postService = GZipPostService(urlAddress, postData, enableEncryption,responseListener)


    override fun isCalledToday(appContext: Context): Boolean {
        try {
            val command = postData.getString(JSonKeys.COMMAND)
            val serviceCallDate = ServiceCallDateFactory.getService(command)
            val date = HybridPref.getInstance().getServiceCallDate(appContext, serviceCallDate)
            return date.isTodayDate()
        } catch (e : java.lang.Exception){
            LogUtils.LOGE(logTag, "isCalledToday() has exception --> ${e.message}")
            return true
        }
    }

    override fun saveCalledDate(appContext: Context) {
        val command = postData.getString(JSonKeys.COMMAND)
        val serviceCallDate = ServiceCallDateFactory.getService(command)
        HybridPref.getInstance().saveServiceCallDate(appContext, serviceCallDate)
    }

    override fun <T> execute(appContext: Context): VlxResult<T> {
        if (isCalledToday(appContext)){
            val message = "${postData.optString(JSonKeys.COMMAND)} is called today..."
            LogUtils.LOGE(logTag, message)
            return VlxResult.Success(
                Message().apply {
                    what = 9001
                    obj = message
                }
            )
        }
        val result =  postService.sendData<T>()
        // The date is saved only when the server answered (what 1001): sendData returns Success on
        // every path, so a failed post is tried again on the next execute.
        if (result.status == ResultState.SUCCESS && (result.getData() as? Message)?.what == 1001) {
            saveCalledDate(appContext)
        }
        return result
    }
}
