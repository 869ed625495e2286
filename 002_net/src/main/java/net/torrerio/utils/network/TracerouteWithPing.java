/*
 * Traces the route to a host by running the system ping command once per TTL, from 1 upward, and
 * turning each output into a TraceContainer hop. executeTraceroute resets the state and posts the
 * first ExecutePingAsyncTask to the main thread. Each task pings in the background, stores its hop
 * and reports it; its onPostExecute then starts the next task with ttl one higher or hands the
 * whole list to the final listener. Steps therefore run one at a time over shared fields. Each
 * step arms a 30 s timeout, and with an IspFinderListener the walk stops at the first public hop.
 */
package net.torrerio.utils.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The `TracerouteWithPing` class can be used to perform traceroute by using multiple pings.
 */

public class TracerouteWithPing {

    private static final String PING = "PING";
    private static final String FROM_PING = "From";
    private static final String SMALL_FROM_PING = "from";
    private static final String PARENTHESE_OPEN_PING = "(";
    private static final String PARENTHESE_CLOSE_PING = ")";
    private static final String TIME_PING = "time=";
    /**
     * Part of the time-to-live-exceeded text. A 100% loss output containing it still counts as an
     * answering hop rather than a silent one.
     */
    private static final String EXCEED_PING = "exceed";
    /**
     * Matched against the packet-loss figure, as in "100% packet loss", to spot a ping that got no
     * reply.
     */
    private static final String UNREACHABLE_PING = "100%";
    /**
     * Milliseconds a single ping step may run before its task is cancelled.
     */
    private static final int TIMEOUT = 30000;
    private static final String LOCALHOST_IP = "127.0.0.1";
    /**
     * Returned as the gateway when Wi-Fi DHCP data is unavailable.
     */
    private static final String EMPTY_IP = "0.0.0.0";
    public static int maxTtl = 50;
    private String urlToPing;
    /**
     * Target IP and its reverse-resolved name, both taken from the ping header at TTL 1 and used
     * to relabel the final hop.
     */
    private String ipToPing;
    private String host;
    private String gateAwayIp;
    /**
     * Set by launchPing only when a line mentions From or from; otherwise it keeps its previous
     * value.
     */
    private float elapsedTime;
    /**
     * TTL of the step in progress. It is raised only in onPostExecute on the main thread and read
     * by the background ping.
     */
    private int ttl;
    /**
     * Empty when the last output had no "time=" value, which keeps the walk going. A non-empty
     * value means the target replied, and the walk ends.
     */
    private String timeFromPing;
    private TraceRouteListener traceRouteListener;
    private IspFinderListener ispFinderListener;
    private PartialNetworkTraceListener partialListener;
    private List<TraceContainer> traces;
    private Context context;
    /**
     * Counts steps whose onPostExecute finished, so a timer can tell whether its own step is still
     * running.
     */
    private int finishedTasks;
    /**
     * Static, so one pending timeout runnable is tracked across every instance.
     */
    private static Runnable runnableTimeout;
    /**
     * Never cleared, so once an ISP IP is found, later runs on this instance skip the search.
     */
    private String ispIp;
    /**
     * Created lazily in TimeOutAsyncTask.onPostExecute, which runs on the main thread, so it posts
     * there.
     */
    private Handler handlerTimeout;

    /**
     * Constructor for TracerouteWithPing Class
     *
     * @param context          : context value
     * @param ispFinderListener : ispFinderListener
     */
    public TracerouteWithPing(Context context, IspFinderListener ispFinderListener) {
        this.context = context;
        this.ispFinderListener = ispFinderListener;
        // Only this constructor looks up the gateway, which the ISP search excludes. The other
        // constructor leaves it null.
        this.gateAwayIp = getGateAwayIp();
    }

    /**
     * Constructor for TracerouteWithPing Class
     *
     * @param context            : context value
     * @param traceRouteListener : traceRouteListener
     * @param partialListener    : partialListener
     */
    public TracerouteWithPing(Context context, TraceRouteListener traceRouteListener, PartialNetworkTraceListener partialListener) {
        // Used for a full traceroute. With no IspFinderListener, launchPing skips the ISP search.
        this.context = context;
        this.traceRouteListener = traceRouteListener;
        this.partialListener = partialListener;
    }

    /**
     * This function execute traceroute.
     * @param urlToPing : url to ping
     * @param maxTtl : max TTL value
     */
    public void executeTraceroute(final String urlToPing, final int maxTtl) {
        // Resets per-run state before the first step. ispIp is kept, as noted above.
        ttl = 1;
        this.finishedTasks = 0;
        this.urlToPing = urlToPing;
        this.traces = new ArrayList<>();
        try {
            Runnable mainthread = new Runnable() {
                @Override
                public void run() {
                    // execute uses the serial executor, so each step also queues behind any other
                    // serial AsyncTask in the process.
                    new ExecutePingAsyncTask(maxTtl).execute();
                }
            };
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(mainthread);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * TimeOutAsync Task Class
     */
    class TimeOutAsyncTask extends AsyncTask<Void, Void, Void> {

        private ExecutePingAsyncTask task;
        /**
         * TTL of the step that armed this timer, compared with finishedTasks when the timer fires.
         */
        private int ttlTask;

        public TimeOutAsyncTask(ExecutePingAsyncTask task, int ttlTask) {
            this.task = task;
            this.ttlTask = ttlTask;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Does no work; the task exists only so onPostExecute runs on the main thread, where
            // the timer is set.
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            if (handlerTimeout == null) {
                handlerTimeout = new Handler();
            }
            // Drops the timer of the previous step, so at most one timeout is pending on this
            // handler.
            if (runnableTimeout != null) {
                handlerTimeout.removeCallbacks(runnableTimeout);
            }

            runnableTimeout = new Runnable() {
                @Override
                public void run() {
                    // Cancels only while the step of the TTL captured when this timer was armed
                    // is unfinished, that is while finishedTasks is one below it. setCancelled
                    // keeps onPostExecute from continuing the walk.
                    if (task != null && ttlTask == finishedTasks + 1) {
                        task.setCancelled(true);
                        task.cancel(true);
                    }
                }
            };
            handlerTimeout.postDelayed(runnableTimeout, TIMEOUT);
            super.onPostExecute(v);
        }
    }

    /**
     * ExecutePingAsyncTask Class
     */
    class ExecutePingAsyncTask extends AsyncTask<Void, Void, String> {
        private int maxTtl;
        /**
         * Set by the timeout. When true, onPostExecute neither advances ttl nor counts the step.
         */
        private boolean isCancelled;

        public ExecutePingAsyncTask(int maxTtl) {
            this.maxTtl = maxTtl;
        }

        @Override
        protected String doInBackground(Void... params) {
            String result;
            // With no connected active network, the step returns "Connection error", which ends
            // the walk without calling the final listener.
            if (hasConnectivity()) {
                try {
                    final TraceContainer trace;
                    // A 100% loss output without "exceed" keeps the elapsed time and clears
                    // timeFromPing, so onPostExecute moves to the next TTL.
                    if ((result = launchPing(urlToPing)).contains(UNREACHABLE_PING) && !result.contains(EXCEED_PING)) {
                        trace = new TraceContainer("", parseIpFromPing(result), elapsedTime, ttl);
                        timeFromPing = "";
                    } else {
                        timeFromPing = parseTimeFromPing(result);
                        // Only at the last allowed TTL does ms come from the "time=" value, for
                        // example "time=12.3 ms" giving 12.3, or 0 if absent. Every other hop uses
                        // the time until its From line.
                        trace = new TraceContainer("", parseIpFromPing(result),
                                (ttl == maxTtl) ? ("".equals(timeFromPing) ? 0 : Float.parseFloat(timeFromPing)) : elapsedTime, ttl);
                    }
                    String hostname;
                    // A hop with no parsed IP is named "*" and given ms -1. Otherwise its IP is
                    // reverse-resolved, which can block on DNS.
                    if (!trace.getIp().equals("*")) {
                        hostname = InetAddress.getByName(trace.getIp()).getHostName();
                    } else {
                        hostname = "*";
                        trace.setMs(-1);
                    }
                    trace.setHostname(hostname);
                    traces.add(trace);
                    // The partial listener runs on the main thread, while traces is appended here
                    // on the background thread.
                    Handler mainHandler = new Handler(context.getMainLooper());
                    Runnable myRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (partialListener != null) {
                                partialListener.onPartialTestResult(trace);
                            }
                        }
                    };
                    mainHandler.post(myRunnable);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure, including empty ping output, yields "". That stops the walk,
                    // and the final listener gets the hops found so far.
                    result = "";
                }
            } else {
                result = "Connection error";
            }
            return result;
        }

        /**
         * launchPing
         * @param hostname : hostname
         * @return String
         * @throws Exception : Exception
         */
        @SuppressLint("NewApi")
        private String launchPing(String hostname) throws Exception {
            Process process;
            BufferedReader reader;
            String str;
            String res = "";
            long start;
            // At ttl 3, for example, this runs "ping -c 1 -t 3 " followed by the host: a single
            // probe sent with that TTL.
            String command = String.format(Locale.US, "ping -c 1 -t %d ", ttl);
            start = System.nanoTime();
            // Arms this step's 30 s timeout before the blocking ping starts. The timeout task runs
            // on the pool, as the serial executor is busy with this step until the ping ends.
            new TimeOutAsyncTask(this, ttl).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            process = Runtime.getRuntime().exec(command + hostname);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // Collects all output. elapsedTime ends as milliseconds from launch to the last line
            // naming From or from; 12,500,000 ns becomes 12.5 ms.
            while ((str = reader.readLine()) != null) {
                res += str + "\n";
                if (str.contains(FROM_PING) || str.contains(SMALL_FROM_PING)) {
                    elapsedTime = (System.nanoTime() - start) / 1e6f;
                }
            }
            process.destroy();

            // No output at all is treated as a failed step.
            if (res.equals("")) {
                throw new IllegalArgumentException();
            }

            if (ttl == 1) {
                ipToPing = findIpFromUrlRes(res);
                host = InetAddress.getByName(ipToPing).getHostName();
            }

            // ISP search: reports, once, the first hop IP that is not loopback, not the Wi-Fi
            // gateway, not "*" and not site-local.
            if (ispFinderListener != null) {
                if (ispIp == null) {
                    String curIp = parseIpFromPing(res);
                    if (!curIp.equals(LOCALHOST_IP)
                            && !curIp.equals(gateAwayIp)
                            && !curIp.equals("*")
                            && !isPrivateIp(curIp)) {
                        ispIp = curIp;
                        if (ispFinderListener != null) {
                            // Called on the background thread, not the main thread.
                            ispFinderListener.onIspFound(ispIp);
                        }
                        // Cancelling means onPostExecute is not called, so no further TTL is
                        // tried. This step still adds its hop and notifies the partial listener.
                        cancel(true);
                    }
                }
            }

            return res;
        }

        /**
         * findIpFromUrlRes
         * @param res : result value
         * @return String
         */
        public String findIpFromUrlRes(String res) {
            // Takes the text between the first "(" and the next ")". Output with no "(" throws an
            // index exception, which doInBackground turns into a failed step.
            String ip = "";
            String substring;
            substring = res.split("\\(")[1];
            ip = substring.split("\\)")[0];
            return ip;
        }

        @Override
        protected void onPostExecute(String res) {
            // Skipped for a step the timeout marked, so a late result cannot restart the walk.
            if (!isCancelled) {
                try {
                    if (!"".equals(res)) {
                        // Ends the walk without a final listener call and without counting the
                        // step.
                        if ("Connection error".equals(res)) {
                            return;
                        }
                        // No reply time from the target: the walk tries the next TTL, or reports
                        // the list once maxTtl is reached.
                        if (timeFromPing.isEmpty()) {
                            if (ttl < maxTtl) {
                                ttl++;
                                new ExecutePingAsyncTask(maxTtl).execute();
                            } else {
                                if (traceRouteListener != null) {
                                    traceRouteListener.onTraceRouteTestResult(traces);
                                }
                            }
                        } else {
                            // The target replied, so the last hop is relabelled with the target IP
                            // and name from TTL 1 before the list is reported.
                            TraceContainer trace = traces.get(traces.size() - 1);
                            trace.setIp(ipToPing);
                            trace.setHostname(host);
                            if (traceRouteListener != null) {
                                traceRouteListener.onTraceRouteTestResult(traces);
                            }
                        }
                    } else if (traceRouteListener != null) {
                        traceRouteListener.onTraceRouteTestResult(traces);
                    }
                    // Counting the step here lets this TTL's timer see that the step is done.
                    finishedTasks++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            super.onPostExecute(res);
        }

        /**
         * Shows a short Toast chosen by exception type and counts the step as finished. Toast
         * needs a thread with a Looper.
         */
        private void onException(Exception e) {
            if (e instanceof IllegalArgumentException) {
                Toast.makeText(context, "No ping", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Hata", Toast.LENGTH_SHORT).show();
            }
            finishedTasks++;
        }

        public void setCancelled(boolean isCancelled) {
            this.isCancelled = isCancelled;
        }
    }

    /**
     * parseIpFromPing
     * @param ping : ping output
     * @return String
     */
    private String parseIpFromPing(String ping) {
        // Stays "*" when the output has no "From" or "from" line, i.e. no hop answered.
        String res = "*";
        int fromIndex = ping.contains(FROM_PING) ? ping.indexOf(FROM_PING) : ping.indexOf(SMALL_FROM_PING);
        if (fromIndex >= 0) {
            // Adding 5 skips "From " or "from ", including the space.
            String substring = ping.substring(fromIndex + 5);
            if (substring.contains(PARENTHESE_OPEN_PING)) {
                substring = substring.substring(substring.indexOf(PARENTHESE_OPEN_PING) + 1, substring.indexOf(PARENTHESE_CLOSE_PING));
                res = substring;
            } else {
                substring = substring.substring(0, substring.indexOf("\n"));
                int last;
                if (substring.contains(":")) {
                    last = substring.indexOf(":");
                } else {
                    last = substring.indexOf(" ");
                }
                substring = substring.substring(0, last);
                res = substring;
            }
        }
        return res;
    }

    /**
     * parseIpToPingFromPing
     * @param ping : ping output
     * @return String
     */
    private String parseIpToPingFromPing(String ping) {
        String res = "";
        // Returns the text inside the first parentheses of any output containing "PING", else an
        // empty string.
        if (ping.contains(PING)) {
            String substring = ping.substring(ping.indexOf(PARENTHESE_OPEN_PING) + 1, ping.indexOf(PARENTHESE_CLOSE_PING));
            res = substring;
        }
        return res;
    }

    /**
     * parseTimeFromPing
     * @param ping : ping output
     * @return String
     */
    private String parseTimeFromPing(String ping) {
        String time = "";
        // Takes the text after the first "time=" up to the next space, so "time=12.3 ms" gives
        // "12.3". The summary's "time 0ms" has no "=" and does not match.
        if (ping.contains(TIME_PING)) {
            String timeStr = ping.substring(ping.indexOf(TIME_PING) + 5);
            int last = timeStr.indexOf(" ");
            timeStr = timeStr.substring(0, last);
            time = timeStr;
        }
        return time;
    }

    /**
     * hasConnectivity
     * @return boolean
     */
    public boolean hasConnectivity() {
        // True only when an active network exists and reports itself connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * getGateAwayIp
     * @return String
     */
    public String getGateAwayIp() {
        WifiManager wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || wifiManager.getDhcpInfo() == null) {
            return EMPTY_IP;
        }
        // formatIpAddress turns the int gateway into dotted IPv4 text, so it can be compared with
        // parsed hop IPs.
        return Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);
    }

    /**
     * isPrivateIp
     * @param ip : ip
     * @return boolean
     */
    private boolean isPrivateIp(String ip) {
        InetAddress inetAddress = null;
        try {
            // An IP literal is parsed without a DNS lookup. On failure inetAddress stays null and
            // the IP counts as not private.
            inetAddress = InetAddress.getByName(ip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (inetAddress != null) {
            // Site-local covers 10/8, 172.16/12 and 192.168/16, so such hops are never taken as
            // the ISP.
            return inetAddress.isSiteLocalAddress();
        } else {
            return false;
        }
    }

}
