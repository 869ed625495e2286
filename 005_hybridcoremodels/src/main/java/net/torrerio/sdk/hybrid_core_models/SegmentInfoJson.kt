package net.torrerio.sdk.hybrid_core_models

import android.content.Context
import net.torrerio.sdk.hybrid_common.Command
import net.torrerio.sdk.hybrid_common.JSonKeys
import org.json.JSONArray
import org.json.JSONObject

/**
 * The segments the host app puts the user in, sent once a day with the base fields.
 */
data class SegmentInfoJson(
    val segments: List<String>,
    override val command: String = Command.SEGMENT_DATA
) : BaseModel() {

    override fun toJSon(appContext: Context): JSONObject =
        createBaseJson(appContext).put(JSonKeys.Segments, JSONArray(segments))
}
