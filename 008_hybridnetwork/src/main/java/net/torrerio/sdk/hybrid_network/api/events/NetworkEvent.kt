package net.torrerio.sdk.hybrid_network.api.events

import android.content.Context
import android.os.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_network.DailyGZipPostService
import net.torrerio.sdk.hybrid_network.FirstRegisterGZipPostService
import net.torrerio.sdk.hybrid_network.GZipPostService
import org.json.JSONObject

sealed class NetworkEvent {

  /**
   * Built from the runtime subclass name, so each event logs under its own tag.
   */
  private val logTag = LogUtils.makeLogTag(this.javaClass.simpleName)
  protected fun getLogTag() = logTag

  /**
   * Abstract suspendable send event to server app must implement this method
   * @param appContext application context
   */
  abstract suspend fun sendToCloudWith(appContext: Context)


  /**
   * Sending the FirsRegisterEvent
   * @param appContext application context
   * @param urlAddress the address which the data has to be posted
   * @param postData the data which has to post to server
   * @param enableEncryption whether the posted data is encrypted
   * @param responseListener the GzipPost result listener
   */
  fun firstRegisterPost(
      appContext: Context, urlAddress: String, postData: String,
      enableEncryption: Boolean = true,
      responseListener: GZipPostService.OnResponseListener? = null
  ): Flow<Message> {
    // Emits exactly one Message: the service result, or an empty Message.obtain() when parsing
    // postData, the post or the cast throws, so collectors never receive these errors.
    return channelFlow {
      try {
        // JSONObject(postData) is built inside the try, so malformed JSON yields an empty Message
        // instead of failing the flow.
        trySend(postFirstRegister(appContext, urlAddress, JSONObject(postData), enableEncryption, responseListener))
      } catch (ex: Exception) {
        LogUtils.LOGE(logTag, "Error: ${ex.message}")
        trySend(Message.obtain())
      }
    }
  }

  /**
   * Sending the daily data toward server
   * @param appContext application context
   * @param urlAddress the address which the data has to be posted
   * @param postData the data which has to post to server
   * @param enableEncryption whether the posted data is encrypted
   * @param responseListener the GzipPost result listener
   */
  fun gzipPostDataDaily(
      appContext: Context, urlAddress: String, postData: String,
      enableEncryption: Boolean = true,
      responseListener: GZipPostService.OnResponseListener? = null
  ): Flow<Message> {
    return channelFlow {
      try {
        // Same contract as firstRegisterPost, through DailyGZipPostService.
        trySend(postDailyGZipData(appContext, urlAddress, JSONObject(postData), enableEncryption, responseListener))
      } catch (ex: Exception) {
        LogUtils.LOGE(logTag, "Error: ${ex.message}")
        trySend(Message.obtain())
      }
    }
  }

  /**
   * Sending the GZip data toward server
   * @param urlAddress the URL address which the data must be posted
   * @param postData the data which has to post to server
   * @param enableEncryption whether the posted data is encrypted
   * @param responseListener the GzipPost result listener
   */
  fun gzipPostData(
      urlAddress: String, postData: String,
      enableEncryption: Boolean = true,
      responseListener: GZipPostService.OnResponseListener? = null
  ): Flow<Message> {
    return channelFlow {
      try {
        // Failures here are logged and fall back to an empty Message.
        trySend(postGZipData(urlAddress, JSONObject(postData), enableEncryption, responseListener))
      } catch (ex: Exception) {
        LogUtils.LOGE(logTag, "Error: ${ex.message}")
        trySend(Message.obtain())
      }
    }
  }

  // Falls back to an empty message when the service returns no data
  private fun postFirstRegister(
      appContext: Context, urlAddress: String, postData: JSONObject,
      enableEncryption: Boolean,
      responseListener: GZipPostService.OnResponseListener?
  ): Message {
    // A data value that is not a Message throws ClassCastException here, which the try in
    // firstRegisterPost turns into an empty Message.
    return (FirstRegisterGZipPostService(postData, urlAddress, enableEncryption, responseListener)
        .execute<Message>(appContext)
        .getData()) ?: Message.obtain()
  }

  private fun postDailyGZipData(
      appContext: Context, urlAddress: String, postData: JSONObject,
      enableEncryption: Boolean,
      responseListener: GZipPostService.OnResponseListener?
  ): Message {
    return (DailyGZipPostService(postData, urlAddress, enableEncryption, responseListener)
        .execute<Message>(appContext)
        .getData()) ?: Message.obtain()
  }

  private fun postGZipData(
      urlAddress: String, postData: JSONObject,
      enableEncryption: Boolean,
      responseListener: GZipPostService.OnResponseListener?
  ): Message {
    // Posts via sendData() with no Context, unlike the execute(appContext) services above.
    return (GZipPostService(urlAddress, postData, enableEncryption, responseListener)
        .sendData<Message>()
        .getData()) ?: Message.obtain()
  }

}
