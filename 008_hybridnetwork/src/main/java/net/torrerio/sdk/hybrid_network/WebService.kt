/*
 * Provides a base for HTTP requests in which subclasses supply the connection and implement
 * sendData. The companion's response reader and eTag values are shared by all instances. The URL
 * is parsed at construction, and clearETags resets both eTags together.
 */
package net.torrerio.sdk.hybrid_network

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import net.torrerio.sdk.hybrid_common.Constants
import net.torrerio.sdk.hybrid_common.LogUtils
import org.json.JSONObject

@Suppress("BlockingMethodInNonBlockingContext")
abstract class WebService (val urlAddress: String, val postData: JSONObject, val enableEncryption: Boolean = false) {



    open fun setRequestProperties() {
    }


    /**
     * The URL is built during construction, so a malformed urlAddress makes the constructor throw
     * MalformedURLException.
     */
    protected val url : URL = URL(urlAddress)

    abstract var urlConnection: HttpURLConnection
    abstract fun <T> sendData(): VlxResult<T>


    companion object {
    val TAG = LogUtils.makeLogTag("WebService")

    fun clearETags(){
        LogUtils.LOGI ( TAG, "Clear eTags for Settings and Rules")
        eTagForSettings = null
        eTagForRules = null
    }

        @JvmStatic
        protected fun readResponse(urlConnection: HttpURLConnection): String {
            // Reading inputStream throws IOException for error status codes such as 404. Because
            // readLine drops line terminators, "a\nb" comes back as "ab".
            val reader = BufferedReader(InputStreamReader(urlConnection.inputStream, Constants.UTF8))
            var inputLine = reader.readLine()
            val stringBuilder = StringBuilder()
            while (inputLine != null) {
                stringBuilder.append(inputLine)
                inputLine = reader.readLine()

            }
            val result = stringBuilder.toString()
            // A failure to close the reader is only logged, and the collected text is still
            // returned.
            try {
                reader.close()
            } catch (e: Exception) {
                LogUtils.LOGE(TAG, "Exception while closing reader", e)
            }
            return result
        }

        @JvmStatic
        var eTagForSettings: String? = null
        var eTagForRules: String? = null
    }


}
