/*
 * Base class for GET downloads that use a cached ETag. A connection is opened and given its
 * request headers while the object is being built. sendData then reads the response code, decrypts
 * and parses a 200 body, and has the subclass store the new ETag; it closes the connection on
 * every path. Subclasses supply the header setup, the stored ETag and the way a new ETag is saved.
 */
package net.torrerio.sdk.hybrid_network.downloadServices

import java.io.IOException
import java.net.HttpURLConnection
import net.torrerio.sdk.hybrid_common.Constants
import net.torrerio.sdk.hybrid_common.JSonKeys
import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_network.GZip
import net.torrerio.sdk.hybrid_network.RequestMethod
import net.torrerio.sdk.hybrid_network.URLConnectionFactory
import net.torrerio.sdk.hybrid_network.VlxResult
import net.torrerio.sdk.hybrid_network.WebService
import net.torrerio.sdk.hybrid_security.api.NetworkSecurity
import org.json.JSONObject

abstract class DownloadService(
    urlAddress: String,
    postData: JSONObject,
    enableEncryption: Boolean = true
) : WebService(urlAddress, postData, enableEncryption) {

    // The connection is opened and configured as soon as the service is created
    private var httpConnection: HttpURLConnection = initConnection()

    override var urlConnection: HttpURLConnection
        get() = httpConnection
        set(value) {
            httpConnection = value
        }

    /**
     * The connection is assigned through the urlConnection setter so that setRequestProperties
     * already sees it. It is then returned to become the field's value.
     */
    private fun initConnection(): HttpURLConnection {
        urlConnection = URLConnectionFactory.getConnectionFor(RequestMethod.Get(url = url, enableEncryption = enableEncryption))
        setRequestProperties()
        return urlConnection
    }

    abstract fun setETag()

    /**
     * The whole stream is read into bytes, decrypted by the shared NetworkSecurity instance, and
     * decoded as UTF-8 by Kotlin's String(ByteArray). Any response code other than 200 gives an
     * empty string.
     */
    private fun fetchResponseBody(): String {
        val responseCode: Int = urlConnection.responseCode

        println("GET Response Code :: $responseCode")

        if (responseCode == HttpURLConnection.HTTP_OK) { // success
            val gzipCompressed = GZip.streamToByteArray(urlConnection.inputStream)
            val decrypted = NetworkSecurity.getInstance().decrypt(gzipCompressed)
            return String(decrypted)
        } else {
            println("GET request did not work.")
            return ""
        }
    }

    override fun <T> sendData(): VlxResult<T> {
        var responseStr: String = Constants.EMPTY

        // A missing JSonKeys.COMMAND key only affects the log lines, which then use an empty string.
        val cmd = try {
            postData.getString(JSonKeys.COMMAND)
        } catch (e: Exception) {
            LogUtils.LOGE(TAG, "No command for $postData")
            Constants.EMPTY
        }

        try {
            LogUtils.LOGD(TAG, "Request Web Service URL: ", urlAddress)
            LogUtils.LOGD(TAG, "DOWNLOAD DATA !_" + cmd + "_! Request Web Service: ", postData.toString())
            val gZippedBytes = GZip.compress(postData.toString())
            LogUtils.LOGD(TAG, "DOWNLOAD DATA Request size(gzipped): ", gZippedBytes.size.toString(), " bytes.")
            // Reading responseCode is what performs the request. Later reads, including the one in
            // fetchResponseBody, return the same cached code.
            val responseCode = urlConnection.responseCode
            LogUtils.LOGD(TAG, "ResponseCode: ", responseCode.toString())
            when (responseCode) {
                HttpURLConnection.HTTP_OK -> {
                    responseStr = fetchResponseBody()
                    // If parsing throws, responseStr already holds the raw body, and that body is
                    // what gets returned.
                    val jsonObject = JSONObject(responseStr)
                    // The ETag is stored only once the body is read and parsed, so a body that
                    // fails is fetched again in full.
                    setETag()
                    LogUtils.LOGD(TAG, "DOWNLOAD DATA !_" + cmd + "_! Response Web Service: ", jsonObject.toString())
                }
                HttpURLConnection.HTTP_NOT_MODIFIED -> {
                    LogUtils.LOGD(TAG, "HttpResponse is 304 NOT MODIFIED for DownloadService")
                }
                else -> {
                    LogUtils.LOGD(TAG, "downloadData failed for !_${cmd}_!")
                    LogUtils.LOGD(TAG, "HttpResponse is not 200 OK in download $responseCode ")
                }
            }
        } catch (exception: Exception) {
            LogUtils.LOGE(TAG, "Exception while downloading collected data in !_" + cmd + "_! downloadData", exception)
        } finally {
            try {
                // Free system resources
                urlConnection.disconnect()
            } catch (e: IOException) {
                LogUtils.LOGE(TAG, "Exception while disconnecting the urlConnection", e)
            }
        }
        LogUtils.LOGD(TAG, "!_" + cmd + "_! Download data completed, returning  " + responseStr)
        // Every path returns a success, so callers can tell outcomes apart only by the string. It
        // is empty after a 304, after any other code, or after a failure before the body was read.
        return VlxResult.Success(responseStr)
    }
    abstract val eTag: String
}
