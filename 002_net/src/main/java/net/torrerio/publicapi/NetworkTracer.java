/*
 * Lists the devices on the current Wi‑Fi network and uploads them. getConnectedDevices builds
 * every host address of the subnet from the local IP and the DHCP netmask, then pings each one
 * once on a pool of THREAD_COUNT threads. A separate thread waits for the pool, reads the kernel
 * ARP table into traceResultList, hands that set to the listener and sends the IP and MAC pairs
 * through APITask. The static address list and result set are replaced on every call.
 */
package net.torrerio.publicapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import net.torrerio.tasks.APITask;
import net.torrerio.utils.ConnectionType;

import org.apache.commons.net.util.SubnetUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetworkTracer {

    private final static String TAG = "NetworkTracer";
    private final static String REGEX_MAC = "..:..:..:..:..:..";
    private final static String EMPTY_MAC = "00:00:00:00:00:00";
    private final static String SEPARATOR_ARP = " +";
    private final static int THREAD_COUNT = 20;
    private static ArrayList<String> ipAddresses;
    private static Set<TraceEntity> traceResultList;

    public static void getConnectedDevices(Context context, TraceListener listener) {
        // Same as the three-argument form with a null transactionId.
        getConnectedDevices(context, listener, null);
    }

    public static void getConnectedDevices(final Context context, final TraceListener listener, final String transactionId) {
        try {
            final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            final NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // Without an enabled and connected Wi‑Fi interface, the listener gets an error and
            // nothing is pinged or uploaded.
            if (wifiManager != null && wifiManager.isWifiEnabled()
                    && wifiInfo != null && wifiInfo.isConnected()) {
                String ipAddress = ConnectionType.getLocalIpAddress();
                SubnetUtils subnet = new SubnetUtils(ipAddress,
                        intToIp(wifiManager.getDhcpInfo().netmask));

                String[] allAddresses = subnet.getInfo().getAllAddresses();
                ipAddresses = new ArrayList<String>(Arrays.asList(allAddresses));


                traceResultList = new HashSet<TraceEntity>(256);

                final ExecutorService executorService = Executors.newFixedThreadPool(THREAD_COUNT);

                Iterator<String> itr = ipAddresses.iterator();
                while (itr.hasNext()) {
                    executorService.execute(new PingTask(itr.next()));
                }

                // shutdown lets the queued pings finish but accepts no new ones; the wait runs on
                // a new thread so this method returns at once.
                executorService.shutdown();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The wait is capped at THREAD_COUNT seconds, and the ARP table is
                            // read even if some pings are still running.
                            executorService.awaitTermination(THREAD_COUNT, TimeUnit.SECONDS);
                            readArpList();

                            if (listener != null) {
                                listener.onTraceResult(traceResultList);
                            }

                        } catch (Exception e) {
                            if (listener != null) {
                                listener.onError(e);
                            }
                        }
                        // Runs after either the result or the error callback, and uploads only a
                        // non-empty set.
                        sendResultsToCloud(context, transactionId);
                    }
                }).start();

            } else {
                if (listener != null) {
                    listener.onError(new Exception("No Wifi Network Condition"));
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e);
            }
        }
    }

    private static void sendResultsToCloud(final Context context, final String transactionId) {
        if (traceResultList != null && traceResultList.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            try {
                for (TraceEntity entity: traceResultList) {
                    JSONObject object = new JSONObject();
                    object.put("nIP", entity.getIpAddress());
                    object.put("nMAC", entity.getMacAddress());
                    jsonArray.put(object);
                }
            } catch (JSONException e) {

            }

            if (jsonArray.length() > 0) {
                APITask.sendNetworkTracerResults(context, jsonArray, transactionId);
            }
        }
    }

    /**
     * Synchronized on the class so that adds to the shared HashSet are serialized.
     */
    private static synchronized void addToTraceResultList(TraceEntity entity) {
        traceResultList.add(entity);
    }

    private static void readArpList() throws Exception {
        BufferedReader reader = null;

        try {
            reader = new BufferedReader(new FileReader("/proc/net/arp"));

            String line;
            while ((line = reader.readLine()) != null) {
                // Columns are split on runs of spaces, with the IP address first and the hardware
                // address fourth; the header line's fourth piece is a word, so the MAC check drops
                // it.
                String[] data = line.split(SEPARATOR_ARP);
                if (data == null || data.length < 4) {
                    continue;
                }

                String ipAddress = data[0];
                String macAddress = data[3];
                if (macAddress.matches(REGEX_MAC) && !macAddress.equalsIgnoreCase(EMPTY_MAC)) {
                    TraceEntity entity = new TraceEntity(ipAddress, null, macAddress);
                    addToTraceResultList(entity);
                }
            }

        } catch (Exception e) {
            throw new Exception(e);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                throw new Exception(e);
            }
        }
    }

    private static String intToIp(int ip) {
        if (ip == 0) {
            return "255.255.255.0";
        }
        // DhcpInfo keeps the address little-endian: its lowest byte is the first part.
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
                + ((ip >> 16) & 0xFF) + "." + (ip >>> 24);
    }

    static class PingTask implements Runnable {

        private final String ip;

        PingTask(final String ip) {
            this.ip = ip;
        }

        @Override
        public void run() {
            try {
                if (ip != null) {
                    // -c 1 sends one echo and -W 2 waits up to 2 seconds. Output and exit status
                    // are ignored, because the ping only leads the kernel to resolve the address
                    // into its ARP table.
                    Process process = Runtime.getRuntime().exec("ping -n -W 2 -c 1 " + ip);
                    process.waitFor();
                    process.destroy();
                }

            } catch (Exception e) {
            }
        }

    }
}
