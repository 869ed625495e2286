/*
 * Runs a loaded ping test in three chained stages: the Wi‑Fi gateway from DHCP, then an ISP hop
 * found by traceroute, then the caller's host. Each stage starts threadCount single-thread
 * executors that all run the same ping command, parse its average round-trip time and report it to
 * the listener with the stage's PING_TYPE. The static resultCount chains the stages: the worker
 * that finishes last starts the next stage. Results arrive on worker threads in no fixed order.
 */
package net.torrerio.publicapi;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import net.torrerio.utils.PING_TYPE;
import net.torrerio.utils.network.IspFinderListener;
import net.torrerio.utils.network.TracerouteWithPing;

public class LoadedPingManager {

    /**
     * Static, so it is one counter for the class, not one per startLoadedPing call.
     */
    private static final AtomicInteger resultCount = new AtomicInteger();

    /**
     * @param context     Context object
     * @param threadCount Thread count to apply ping
     * @param packetSize  Packet size for each ping
     * @param pingCount   Ping count for each thread
     * @param hostURL     Host URL
     * @param listener    Result Listener
     */
    public static void startLoadedPing(final Context context, int pingCount, int packetSize,
                                       int threadCount, final String hostURL,
                                       final PingListener listener) {

        // Arguments arrive as pingCount, packetSize, threadCount and are capped at 20 pings, 9200
        // bytes and 50 threads, then passed on in the helpers' order packetSize, threadCount,
        // pingCount. A threadCount of 0 or less starts no worker, so the listener is never called.
        if (packetSize > 9200) {
            packetSize = 9200;
        }

        if (threadCount > 50) {
            threadCount = 50;
        }

        if (pingCount > 20) {
            pingCount = 20;
        }
        pingGateway(context, packetSize, threadCount, pingCount, hostURL, listener);
    }

    private static void pingGateway(final Context context,  final int packetSize, final int threadCount,
                                    final int pingCount, final String hostURL, final PingListener listener) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifiManager.getDhcpInfo();
        String gatewayString = Formatter.formatIpAddress(dhcp.gateway);

        // Example: pingCount 5 and packetSize 1000 give ping -c 5 -s 1000 followed by the gateway
        // address.
        final String pingCmd = "ping -c " + pingCount + " -s " + packetSize + " " + gatewayString;
        // The counter is shared by all workers, counts atomically and is reset at the start of each
        // stage. Each worker gets its own single-thread executor, shut down once its ping is
        // submitted, so that its thread ends with the ping.
        resultCount.set(0);
        for (int i = 0; i < threadCount; ++i) {
            ExecutorService worker = Executors.newSingleThreadExecutor();
            worker.submit(new Runnable() {
                @Override
                public void run() {
                    double result = executeCmd(pingCmd, false);
                    listener.onPingResult(result, PING_TYPE.GATEWAY);
                    // The next stage is started by the worker whose increment brings the count to
                    // threadCount.
                    if (resultCount.incrementAndGet() == threadCount) {
                        pingISP(context, packetSize, threadCount, pingCount, hostURL, listener);
                    }
                }
            });
            worker.shutdown();
        }
    }

    protected static void pingISP(final Context context, final int packetSize, final int threadCount,
                                  final int pingCount, final String hostURL, final PingListener listener) {
        // The ISP stage starts only if the traceroute reports a hop through onIspFound; otherwise
        // neither the ISP nor the host stage runs.
        TracerouteWithPing tracer = new TracerouteWithPing(context, new IspFinderListener() {
            @Override
            public void onIspFound(String ispIP) {
                final String pingCmd = "ping -c " + pingCount + " -s " + packetSize + " " + ispIP;
                resultCount.set(0);
                for (int i = 0; i < threadCount; ++i) {
                    ExecutorService worker = Executors.newSingleThreadExecutor();
                    worker.submit(new Runnable() {
                        @Override
                        public void run() {
                            double result = executeCmd(pingCmd, false);
                            listener.onPingResult(result, PING_TYPE.ISP);
                            if (resultCount.incrementAndGet() == threadCount) {
                                pingHost(context, packetSize, threadCount, pingCount, hostURL, listener);
                            }
                        }
                    });
                    worker.shutdown();
                }
            }
        });
        // The traceroute target is fixed, with 4 as the second argument, and does not depend on
        // hostURL.
        tracer.executeTraceroute("www.youtube.com", 4);
    }

    private static void pingHost(final Context context, final int packetSize, final int threadCount,
                                 final int pingCount, final String hostURL, final PingListener listener) {
        final String pingCmd = "ping -c " + pingCount + " -s " + packetSize + " " + hostURL;
        resultCount.set(0);
        for (int i = 0; i < threadCount; ++i) {
            ExecutorService worker = Executors.newSingleThreadExecutor();
            worker.submit(new Runnable() {
                @Override
                public void run() {
                    double result = executeCmd(pingCmd, false);
                    listener.onPingResult(result, PING_TYPE.HOST);
                    // The last stage still counts results but starts nothing further; the listener
                    // gets no completion call.
                    resultCount.incrementAndGet();
                }
            });
            worker.shutdown();
        }
    }

    /**
     * The sudo flag picks between running the command directly and through su -c; any exception
     * gives 0.0.
     */
    private static double executeCmd(String cmd, boolean sudo) {
        try {
            Process process;
            if (!sudo) {
                process = Runtime.getRuntime().exec(cmd);
            } else {
                process = Runtime.getRuntime().exec(new String[]{"su", "-c", cmd});
            }

            BufferedReader br = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            double result = processPingOutput(br);
            process.destroy();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0D;
    }

    /**
     * Returns the average from the summary line, or 0.0 when there is no summary line or parsing
     * fails.
     */
    private static double processPingOutput(BufferedReader br) {
        String line;
        try {
            double elapsed = 0.0D;
            String avg = "0";
            while ((line = br.readLine()) != null) {
                if (line.contains("time=")) {
                    String[] time = line.substring(line.indexOf("time=") + 5).split(" ");
                    // Each reply's time is parsed too, so a reply with an unparsable time ends in
                    // the catch and returns 0.0.
                    elapsed = Double.parseDouble(time[0]);
                }

                if (line.contains("rtt min/avg/max/mdev = ")) {
                    // Example: rtt min/avg/max/mdev = 10.1/12.3/15.0/1.2 ms splits into rtt min,
                    // avg, max, mdev = 10.1, 12.3, 15.0 and 1.2 ms, so index 4 is the average,
                    // 12.3.
                    String[] strList = line.split("/");
                    if (strList.length < 5) {
                        continue;
                    }
                    avg = strList[4];
                }
            }
            return Double.parseDouble(avg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0D;
    }
}
