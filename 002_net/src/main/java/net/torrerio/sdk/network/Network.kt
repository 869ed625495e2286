package net.torrerio.sdk.network

import android.content.Context
import android.util.Log
import net.torrerio.manager.ConfigManager
import net.torrerio.sdk.UrlConfig
import net.torrerio.tasks.APITask
import org.json.JSONObject

/** Registers a push token with the backend, as APITask.registerForPushNotification does. */
object TokenRegistrar {

    /** The registration, with the app's key as its licence key; true when the backend accepted it. */
    fun register(context: Context, appKey: String?, json: String): Boolean =
        APITask.registerForPushNotification(context, ConfigManager.getInstance().getServerUrl(context),
            JSONObject(json).put("licenseKey", appKey).toString())
}

/** Posts a JSON body to the backend through APITask's gzip post, encrypted when asked. */
object RequestSender {

    fun post(context: Context, url: String, json: JSONObject, encrypt: Boolean, callback: (Boolean) -> Unit) =
        callback(APITask.uploadData(context, url, json, encrypt))
}

/** Sends an event to the backend, by default to its real-time event path, encrypted. */
object EventApi {

    fun send(context: Context, url: String?, json: JSONObject, callback: (Boolean) -> Unit) =
        RequestSender.post(context, url ?: UrlConfig.baseUrl + "w/rtco/notify", json, true, callback)
}

/** Callbacks for the handlers' requests, which log whether the backend accepted them. */
object CallbackFactory {

    fun create(): (Boolean) -> Unit = { accepted -> Log.d("TorrerioRequest", "accepted: $accepted") }
}
