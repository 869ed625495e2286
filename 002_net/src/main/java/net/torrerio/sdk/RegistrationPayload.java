/*
 * Builds the push token registration body: the token-registration command, the token, the device
 * id and the app's package name as appUID.
 */
package net.torrerio.sdk;

import android.content.Context;

import net.torrerio.sdk.hybrid_common.Command;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push token registration that the backend gets.
 */
class RegistrationPayload {

    private final Context context;
    private final String token;
    private final String deviceId;

    RegistrationPayload(Context context, String token, String deviceId) {
        this.context = context;
        this.token = token;
        this.deviceId = deviceId;
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        // A JSONException is only printed. The object is then returned as built up to the failing
        // key, with the later keys missing.
        try {
            json.put("command", Command.INSTANCE.getPN_TOKEN());
            json.put("pnToken", token);
            json.put("deviceID", deviceId);
            json.put("appUID", context.getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
