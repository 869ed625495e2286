/*
 * Posts JSON data through HttpPostTask, overriding its header hook to declare a multipart
 * form-data body.
 */
package app.network

import android.content.Context
import org.json.JSONObject

class MultipartPostTask(context: Context, urlAddress: String, postData: JSONObject)
: HttpPostTask<Boolean>(context, urlAddress, postData) {
    override fun setRequestHeaders() {
        // Servers split a multipart body on this boundary, so any body parts sent must use the
        // same delimiter.
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=utms247x38rb65j04ll6");
    }
}
