/*
 * Turns one geofence transition into the JSON body for the backend: the notify command, the saved
 * device id, the geofence's request id and transition code, the triggering position when known,
 * the matched collapse keys and the send time. The caller chooses the geofence and its keys, and
 * toJson only reads them.
 */
package net.torrerio.sdk;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import net.torrerio.sdk.hybrid_common.Command;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One geofence transition that the backend gets: which geofence, which transition, where, and the
 * collapse keys that it matched.
 */
class GeofenceEventPayload {

    private final Context context;
    private final GeofencingEvent event;
    private final Geofence geofence;
    private final JSONArray collapseKeys;

    GeofenceEventPayload(Context context, GeofencingEvent event, Geofence geofence, JSONArray collapseKeys) {
        this.context = context;
        this.event = event;
        this.geofence = geofence;
        this.collapseKeys = collapseKeys;
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("command", Command.INSTANCE.getRTCO_NOTIFY());
        // The device id is read again on each call. If none was saved, JSONObject.put with a null
        // value leaves deviceID out of the body.
        json.put("deviceID", SdkPreferences.getInstance().getDeviceId(context));
        json.put("geofenceId", geofence.getRequestId());
        json.put("transition", event.getGeofenceTransition());
        Location location = event.getTriggeringLocation();
        if (location != null) {
            json.put("lat", location.getLatitude());
            json.put("lon", location.getLongitude());
        }
        json.put("collapseKeys", collapseKeys);
        // The timestamp is taken when the body is built, not when the transition happened.
        json.put("at", System.currentTimeMillis());
        return json;
    }
}
