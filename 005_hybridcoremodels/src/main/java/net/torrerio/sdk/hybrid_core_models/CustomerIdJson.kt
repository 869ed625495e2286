package net.torrerio.sdk.hybrid_core_models

import android.content.Context
import net.torrerio.sdk.hybrid_common.Command
import net.torrerio.sdk.hybrid_common.JSonKeys
import org.json.JSONObject

/**
 * The host app's customer id, sent once with the base fields.
 */
data class CustomerIdJson(
    val customerId: String,
    override val command: String = Command.UserEvent.REGISTER_CUSTOMER_ID
) : BaseModel() {

    override fun toJSon(appContext: Context): JSONObject =
        createBaseJson(appContext).put(JSonKeys.CustomerId, customerId)
}
