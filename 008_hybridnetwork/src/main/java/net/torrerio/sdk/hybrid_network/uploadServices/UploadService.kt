/*
 * Uploads a JSON document as a gzip-compressed, optionally encrypted POST and reports whether the
 * server accepted it. The connection is opened once at construction through URLConnectionFactory.
 * sendData then writes the body, decodes the reply according to its content type and checks its
 * errorCode. It disconnects in every case. The result is always a VlxResult.Success carrying a
 * boolean, so callers read acceptance from that value rather than from the result type.
 */
package net.torrerio.sdk.hybrid_network.uploadServices

import java.io.DataOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import net.torrerio.sdk.hybrid_common.CommonSettings
import net.torrerio.sdk.hybrid_common.Constants
import net.torrerio.sdk.hybrid_common.JSonKeys
import net.torrerio.sdk.hybrid_common.LogUtils.LOGD
import net.torrerio.sdk.hybrid_common.LogUtils.LOGV
import net.torrerio.sdk.hybrid_network.GZip
import net.torrerio.sdk.hybrid_network.RequestMethod
import net.torrerio.sdk.hybrid_network.URLConnectionFactory
import net.torrerio.sdk.hybrid_network.VlxResult
import net.torrerio.sdk.hybrid_network.WebService
import net.torrerio.sdk.hybrid_security.api.NetworkSecurity

import org.json.JSONObject

open class UploadService(urlAddress: String, postData: JSONObject, enableEncryption: Boolean = false) :
    WebService(urlAddress, postData, enableEncryption) {
    /**
     * Initialized during construction; configureConnection assigns this property first and only
     * then calls setRequestProperties.
     */
    override var urlConnection: HttpURLConnection = configureConnection(url, enableEncryption)

    private fun configureConnection(
        url: URL,
        enableEncryption: Boolean
    ): HttpURLConnection {
        urlConnection = URLConnectionFactory.getConnectionFor(RequestMethod.Post(url, enableEncryption))
        setRequestProperties()
        return urlConnection
    }

    override fun <T> sendData(): VlxResult<T> {
        var success = false
        var urlConnectionForUpload: HttpURLConnection? = null
        try {
            LOGV(TAG, "Request Web Service URL: ", urlAddress)
            LOGV(TAG,
                "UPLOAD DATA !_" + postData.getString(JSonKeys.COMMAND) + "_! Request Web Service: ",
                postData.toString())

            // Only a warning: documents without a "lat" key are still uploaded.
            if (!postData.has("lat")) {
                LOGD(TAG,
                    "Post document does not have locationInfo for --" + postData.getString(JSonKeys.COMMAND) + "-- , please check if this is the intented behaviour.")
            }
            val gzippedPostData = GZip.compress(postData.toString())
            LOGV(TAG,
                "UPLOAD DATA Request size(gzipped): " + gzippedPostData.size + " bytes.")
            urlConnectionForUpload = urlConnection
            // Encryption applies only when both the constructor flag and
            // CommonSettings.UPLOAD_ENCRYPT_RULE are set, and the same test decides whether the
            // reply is decrypted. Compression happens first, so the body sent is
            // encrypt(gzip(json)).
            val uploadBytes = if (enableEncryption && CommonSettings.UPLOAD_ENCRYPT_RULE)
                NetworkSecurity.getInstance().encrypt(gzippedPostData) else gzippedPostData
            // Content-Length is taken from the final bytes, after any encryption, because those
            // are the bytes actually written.
            urlConnectionForUpload.setRequestProperty(Constants.CONTENT_LENGTH, uploadBytes.size.toString())
            // The body is written and the stream closed before responseCode is read, which waits
            // for the server's reply.
            DataOutputStream(urlConnectionForUpload.outputStream).apply {
                write(uploadBytes)
                flush()
                close()
            }
            var responseBody: String
            urlConnectionForUpload.responseCode.let { responseCode ->
                LOGV(TAG, "ResponseCode: ", responseCode.toString())
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    // The gzip content type is matched ignoring case. On the encrypted path the
                    // whole body is read into bytes, decrypted and then decompressed, reversing
                    // the order used for the request. Other content types are read as plain text
                    // by readResponse.
                    responseBody = if (Constants.APPLICATION_GZIP.equals(urlConnectionForUpload.contentType,
                            true)
                    ) {
                        if (enableEncryption && CommonSettings.UPLOAD_ENCRYPT_RULE) {
                            GZip.decompress(
                                NetworkSecurity.getInstance().decrypt(
                                    GZip.streamToByteArray(
                                        urlConnectionForUpload.inputStream)))
                        } else {
                            GZip.decompress(urlConnectionForUpload.inputStream)

                        }
                    } else {
                        readResponse(urlConnectionForUpload)
                    }
                    JSONObject(responseBody).apply {
                        LOGD(TAG,
                            "UPLOAD DATA !_" + postData.getString(JSonKeys.COMMAND) + "_! Response Web Service: ",
                            this.toString())
                        // Success needs both HTTP 200 and errorCode 0 in the reply; a reply
                        // without errorCode makes getInt throw, which ends in the catch block with
                        // success still false.
                        if (this.getInt("errorCode") == 0) {
                            LOGD(TAG,
                                "collected data is successfully uploaded in uploadData for !_" + postData.getString(
                                    JSonKeys.COMMAND) + "_!")
                            success = true
                        } else {
                            LOGD(TAG,
                                "collected data got error code from server in uploadData for !_" + postData.getString(
                                    JSonKeys.COMMAND) + "_!")
                        }
                    }
                } else {
                    LOGD(TAG,
                        "collected data is failed while uploading in uploadData for !_" + postData.getString(
                            JSonKeys.COMMAND) + "_!")
                }
            }

        }
        catch (exception: Exception) {
            // Any failure, including unparsable JSON or I/O errors, leaves success false.
            LOGD(TAG, "Exception while uploading collected data in !_" + postData.getString(
                JSonKeys.COMMAND) + "_! uploadData", exception)
        } finally {
            try {
                // Disconnects the connection whether or not the upload worked.
                urlConnection.disconnect()
            } catch (e: IOException) {
                LOGD(TAG, "Exception while disconnecting the urlConnection", e)
            }
        }
        LOGV(TAG,
            "!_" + postData.getString(JSonKeys.COMMAND) + "_! Upload data completed, returning  " + success)
        // A rejected or failed upload still returns Success, holding false.
        return VlxResult.Success<T>(success)
    }
}
