/*
 * Posts a JSON document as a gzip body over an HttpURLConnection and reports the outcome as a
 * Message inside VlxResult.Success. The connection comes from URLConnectionFactory when the object
 * is built, and it is disconnected at the end of sendData. The body is compressed and then
 * encrypted when both enableEncryption and CommonSettings.UPLOAD_ENCRYPT_RULE are true. Under that
 * same rule, a gzip response is decrypted before it is decompressed. A 200 reply sets what 1001
 * with the response text, a non-200 reply sets 9001, IO and protocol errors set 9002, and other
 * exceptions set 9001. The optional listener is called with onSuccess and the parsed JSON, or with
 * onError.
 */
package net.torrerio.sdk.hybrid_network

import android.os.Message

import java.io.DataOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.ProtocolException
import java.net.URL

import net.torrerio.sdk.hybrid_common.CommonSettings
import net.torrerio.sdk.hybrid_common.Constants
import net.torrerio.sdk.hybrid_common.JSonKeys
import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_security.api.NetworkSecurity

import org.json.JSONObject

class GZipPostService(
    urlAddress: String,
    postData: JSONObject, enableEncryption: Boolean = true,
    private val responseListener : OnResponseListener? = null
) : WebService(urlAddress,postData,enableEncryption) {
    /**
     * Overrides the parent's property; init sets it through openConnection before any sendData can
     * run.
     */
    override var urlConnection: HttpURLConnection


    companion object {
        val TAG: String
            get() = logTag
        private val logTag: String = LogUtils.makeLogTag(GZipPostService::class.java)
        private var cancelMessage: Message? = null

        fun cancel() {
            if (cancelMessage == null) {
                cancelMessage = Message.obtain()
            }
            cancelMessage?.what = 9003
        }
    }

    /**
     * Both callbacks run synchronously on the thread that calls sendData, before sendData returns.
     */
    interface OnResponseListener{
        fun onSuccess(response : JSONObject)
        fun onError(errorMessage : Throwable)
    }

    init {
        urlConnection = openConnection(url, enableEncryption)
    }

    private fun openConnection(url: URL, enableEncryption: Boolean): HttpURLConnection {
        urlConnection = URLConnectionFactory.getConnectionFor(
            RequestMethod.Post(
                url = url,
                enableEncryption = enableEncryption
            )
        )
        setRequestProperties()
        return urlConnection
    }

    override fun <T> sendData(): VlxResult<T> {
        var response: String?
        var msg: Message? = null
        var responseCode: Int
        try {
            LogUtils.LOGD(logTag, "Request Web Service URL: ", urlAddress)
            LogUtils.LOGD(logTag, "GZIP DATA !_" + postData.getString(JSonKeys.COMMAND) + "_! Request Web Service: ", postData.toString())


            // This check only logs; the post is sent whether or not lat is present.
            if (!postData.has("lat")) {
                LogUtils.LOGE(logTag, "Post document does not have locationInfo for --" + postData.getString(
                    JSonKeys.COMMAND) + "-- , please check if this is the intented behaviour.")
            }
            var zippedData = GZip.compress(postData.toString())
            LogUtils.LOGD(logTag, "GZIP DATA Request size(gzipped): ", zippedData.size.toString(), " bytes.")
            val conn = urlConnection
            // Encryption runs on the already compressed bytes, so the receiver has to decrypt
            // before it can unzip; both flags must be true for this to happen.
            if (enableEncryption && CommonSettings.UPLOAD_ENCRYPT_RULE) {
                zippedData = NetworkSecurity.getInstance().encrypt(zippedData)
            }
            // The header is set after encryption, so Content-Length matches the bytes actually
            // written below.
            conn.setRequestProperty(Constants.CONTENT_LENGTH, "" + zippedData.size)
            val outStream = DataOutputStream(conn.outputStream)
            outStream.write(zippedData)
            outStream.flush()
            outStream.close()

            //Getting the response
            responseCode = conn.responseCode
            LogUtils.LOGD(logTag, "ResponseCode: ", responseCode.toString() + "")
            if (responseCode == HttpURLConnection.HTTP_OK) {
                var responseData: ByteArray
                // The content type is compared ignoring case; any other type, including a null
                // one, is read as plain text by readResponse.
                val isGzipData = Constants.APPLICATION_GZIP.equals(conn.contentType, true)
                if (isGzipData) {
                    // This mirrors the upload order: the whole body is read and decrypted first,
                    // then decompressed, because the encryption wraps the gzip bytes.
                    if (enableEncryption && CommonSettings.UPLOAD_ENCRYPT_RULE) {
                        responseData = GZip.streamToByteArray(conn.inputStream)
                        responseData = NetworkSecurity.getInstance().decrypt(responseData)
                        response = GZip.decompress(responseData)
                    } else {
                        response = GZip.decompress(conn.inputStream)
                    }
                } else {
                    response = readResponse(conn)
                }
                msg = Message()
                msg.what = 1001

                msg.obj = response

                // An empty response still returns what 1001, so callers that check for 1001 count
                // it as answered, while the listener gets onError.
                if (response.isNullOrEmpty()) {
                    responseListener?.onError(Throwable("Response is null or empty"))
                    return VlxResult.Success(msg)
                }
                LogUtils.LOGD(logTag, "Response Web Service: ", response)
                val responseObject: JSONObject
                // Invalid JSON throws here and falls into the generic Exception catch, which turns
                // a 200 reply into what 9001 and calls onError.
                responseObject = JSONObject(response)

                responseListener?.onSuccess(responseObject)
            } else {
                msg = Message()
                msg.what = 9001
                msg.obj = "Service is not responding to request in gzipPostService. Error Code: $responseCode"
                responseListener?.onError(Throwable(responseCode.toString()))
            }
        } catch (e: ProtocolException) {
            LogUtils.LOGE(logTag, "ClientProtocolException in gzipPostService", e)
            msg = Message()
            msg.what = 9002

            msg.obj = e.toString()
            responseListener?.onError(e)
        } catch (e: IOException) {
            LogUtils.LOGE(logTag, "IOException in gzipPostService", e)
            msg = Message()
            msg.what = 9002

            msg.obj = e.toString()
            responseListener?.onError(e)
        } catch (e: Exception) {
            LogUtils.LOGE(logTag, "Exception in gzipPostService", e)
            msg = Message()
            msg.what = 9001
            msg.obj = e.toString()
            responseListener?.onError(e)
        } finally {
            try {
                // Runs on every path, including after an exception, so the connection opened in
                // init is released once sendData finishes.
                urlConnection.disconnect()
            } catch (e: IOException) {
                LogUtils.LOGE(logTag, "Exception while disconnecting the urlConnection", e)
            }

        }
        return VlxResult.Success(msg)
    }

}
