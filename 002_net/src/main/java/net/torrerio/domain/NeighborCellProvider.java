package net.torrerio.domain;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cells that the phone hears but is not registered on, as TelephonyManager reports them.
 */
public class NeighborCellProvider {

    private static final NeighborCellProvider instance = new NeighborCellProvider();

    public static NeighborCellProvider getInstance() {
        return instance;
    }

    /**
     * One object a neighbour cell: its identity and its signal in dBm.
     */
    @SuppressLint("MissingPermission")
    public JSONArray getNeighborsJson(Context context) throws JSONException {
        JSONArray neighbors = new JSONArray();
        List<CellInfo> cells = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getAllCellInfo();
        if (cells != null) {
            for (CellInfo cell : cells) {
                if (!cell.isRegistered()) {
                    JSONObject neighbor = new JSONObject();
                    neighbor.put("cell", cell.getCellIdentity().toString());
                    neighbor.put("dbm", cell.getCellSignalStrength().getDbm());
                    neighbors.put(neighbor);
                }
            }
        }
        return neighbors;
    }
}
