/*
 * Handles Play services geofence intents and reports enter, exit and dwell transitions for each
 * triggering geofence. Each report becomes a JSON payload. It is sent through EventApi when
 * AppSettings enables it, otherwise posted to baseUrl plus "w/rtco/notify". Intent extras map each
 * geofence request id to collapse keys, which decide how many events are sent per geofence.
 */
package net.torrerio.sdk;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.util.ArrayList;
import java.util.List;

import net.torrerio.sdk.hybrid_common.LogUtils;
import net.torrerio.sdk.network.RequestSender;
import net.torrerio.service.TorrerioService;

import org.json.JSONArray;
import org.json.JSONObject;

public class GeofenceIntentService extends IntentService {

    public GeofenceIntentService() {
        super("GeoIntSvc");
    }

    /**
     * Sends one geofence event with the given collapse keys. Payload building or sending errors
     * are logged, and nothing is retried.
     */
    private void sendGeofenceEvent(GeofencingEvent geofencingEvent, Geofence geofence, JSONArray collapseKeys) {
        try {
            JSONObject jsonObject = new GeofenceEventPayload(this, geofencingEvent, geofence, collapseKeys).toJson();
            String requestUrl = UrlConfig.baseUrl + "w/rtco/notify";
            if (AppSettings.getInstance().eventApiEnabled) {
                net.torrerio.sdk.network.EventApi.INSTANCE.send(this.getApplicationContext(), null, jsonObject, net.torrerio.sdk.network.CallbackFactory.INSTANCE.create());
                return;
            } else {
                RequestSender.INSTANCE.post(this.getApplicationContext(), requestUrl, jsonObject, true, net.torrerio.sdk.network.CallbackFactory.INSTANCE.create());
                return;
            }
        }
        catch (Exception exception) {
            LogUtils.INSTANCE.LOGE(LogUtils.INSTANCE.makeLogTag("GeoIntSvc"), "Geofence event not sent", exception);
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        if (geofencingEvent.hasError()) {
            return;
        }
        int geofenceTransition = geofencingEvent.getGeofenceTransition();
        // enter, exit or dwell
        if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER || geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT || geofenceTransition == Geofence.GEOFENCE_TRANSITION_DWELL) {
            List<Geofence> list = geofencingEvent.getTriggeringGeofences();
            Bundle bundle = intent.getExtras();
            // Without extras no events are sent, even for geofences that would have had no
            // collapse keys.
            if (bundle != null) {
                for (Geofence geofence : list) {
                    // Collapse keys are looked up under the geofence's request id.
                    ArrayList<String> collapseKeys = bundle.getStringArrayList(geofence.getRequestId());
                    if (collapseKeys == null || collapseKeys.size() == 0) {
                        // A geofence with no keys still gets exactly one event, carrying an empty
                        // array.
                        this.sendGeofenceEvent(geofencingEvent, geofence, new JSONArray());
                        continue;
                    }
                    for (String collapseKey : collapseKeys) {
                        // Only keys equal to the active collapse key produce an event. With keys
                        // ["a","b"] and active key "b", one event carrying ["b"] is sent; with a
                        // null active key, no non-null key matches.
                        if (!TextUtils.equals(collapseKey, TorrerioService.activeCollapseKey)) continue;
                        this.sendGeofenceEvent(geofencingEvent, geofence, new JSONArray().put(collapseKey));
                    }
                }
            }
        }
    }
}
