/*
 * Builds an HttpURLConnection that is configured but not yet connected, choosing GET or POST by
 * the RequestMethod subtype. Both branches set the same octet-stream and gzip headers and the same
 * timeouts, and POST also enables a request body and may add an encryption header.
 */
package net.torrerio.sdk.hybrid_network

import java.net.HttpURLConnection
import net.torrerio.sdk.hybrid_common.CommonSettings
import net.torrerio.sdk.hybrid_common.Constants

object URLConnectionFactory {
    /**
     * The url must use http or https, or the cast throws ClassCastException. Headers are set here,
     * before connecting, because HttpURLConnection rejects them once it is connected.
     */
    fun getConnectionFor(request : RequestMethod): HttpURLConnection {

        return when (request) {
            is RequestMethod.Get -> {
                (request.url.openConnection() as HttpURLConnection)
                    .apply {
                        requestMethod = "GET"
                        // Both timeouts are in milliseconds, so each of connecting and reading
                        // gets 20 seconds.
                        connectTimeout = 20000
                        readTimeout = 20000
                        setRequestProperty(Constants.CONTENT_TYPE, Constants.OCTET_STREAM)
                        setRequestProperty(Constants.CONTENT_ENCODING, Constants.GZIP)
                        setRequestProperty(Constants.ACCEPT_ENCODING, Constants.APPLICATION_GZIP)
                    }
            }
            is RequestMethod.Post -> {
                (request.url.openConnection() as HttpURLConnection)
                    .apply {
                        requestMethod = "POST"
                        // This must be set before the caller writes the body to the connection's
                        // output stream.
                        doOutput = true
                        connectTimeout = 20000
                        readTimeout = 20000
                        setRequestProperty(Constants.CONTENT_TYPE, Constants.OCTET_STREAM)
                        setRequestProperty(Constants.CONTENT_ENCODING, Constants.GZIP)
                        setRequestProperty(Constants.ACCEPT_ENCODING, Constants.APPLICATION_GZIP)
                        // The header is added only when the request asks for encryption and
                        // CommonSettings.UPLOAD_ENCRYPT_RULE is also true.
                        if (request.enableEncryption && CommonSettings.UPLOAD_ENCRYPT_RULE) {
                            setRequestProperty(Constants.HEADER_ENC_KEY, Constants.HEADER_ENC_VALUE)
                        }
                    }
            }
        }
    }
}
