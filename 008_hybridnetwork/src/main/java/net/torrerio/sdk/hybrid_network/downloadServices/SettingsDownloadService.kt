/*
 * Downloads settings. The ETag is kept in WebService.eTagForSettings and sent as If-None-Match
 * when it is non-empty. After a good 200 body it is replaced from the response header, and a copy
 * is saved through HybridPref with the given context.
 */
package net.torrerio.sdk.hybrid_network.downloadServices

import android.content.Context
import android.text.TextUtils
import net.torrerio.sdk.hybrid_common.Constants
import net.torrerio.sdk.hybrid_common.LogUtils
import net.torrerio.sdk.hybrid_core_data.datastore.HybridPref
import net.torrerio.sdk.hybrid_network.WebService
import org.json.JSONObject

class SettingsDownloadService(
    val context: Context,
    urlAddress: String,
    postData: JSONObject, ) : DownloadService(urlAddress, postData) {

    override fun setRequestProperties() {
        if (WebService.eTagForSettings != null && eTag.isNotEmpty()) {
            // Set If-None-Match request header to Etag value of previous response
            urlConnection.setRequestProperty(Constants.IF_NONE_MATCH, eTag)
        }
    }

    /**
     * The shared value is read on each access, so the getter works even while the base constructor
     * is still running and context is not yet assigned.
     */
    override val eTag: String
        get() {
            return WebService.eTagForSettings ?: ""
        }

    /**
     * An absent or empty header leaves both the in-memory and the saved ETag as they were.
     */
    override fun setETag() {
        val eTag = urlConnection.getHeaderField(Constants.E_TAG)
        if (!TextUtils.isEmpty(eTag)) {
            WebService.eTagForSettings = eTag
            HybridPref.getInstance().saveETag(context, eTag)
            LogUtils.LOGI(WebService.TAG, "ETag value for Settings is updated with : $eTag")
        }
    }
}
