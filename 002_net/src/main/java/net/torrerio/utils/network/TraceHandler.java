/*
 * Collects traceroute hops that arrive as Messages on this Handler's thread and passes them on.
 * Each message carrying a "hop" TraceContainer adds it to a shared list and feeds the partial
 * listener. When an upload URL is set, that hop is also handed to APITask on a new thread. A
 * message without a hop ends the run: the final listener gets the list, and the whole list goes to
 * APITask in the background.
 */
package net.torrerio.utils.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.ArrayList;

import net.torrerio.tasks.APITask;

/**
 * Handler that can receive messages.
 */
public class TraceHandler extends Handler {

    private TraceRouteListener traceRouteListener;
    private PartialNetworkTraceListener partialNetworkTraceListener;
    /**
     * Owned by this handler and never cleared. The same list object goes to the listeners and to
     * the upload threads.
     */
    private ArrayList<TraceContainer> hopList;
    private String uploadUrl;
    private String url;
    private String transactionId;
    private Context context;

    public TraceHandler(Context context, TraceRouteListener traceRouteListener,
                        PartialNetworkTraceListener partialListener, String transactionId, String url, String uploadUrl) {
        this.traceRouteListener = traceRouteListener;
        this.partialNetworkTraceListener = partialListener;
        this.uploadUrl = uploadUrl;
        this.transactionId = transactionId;
        this.url = url;
        this.context = context;
        this.hopList = new ArrayList<>();
    }

    @Override
    public void handleMessage(Message msg) {
        // A message whose Bundle has no "hop" parcelable marks the end of the trace.
        final TraceContainer traceContainer = msg.getData().getParcelable("hop");
        if (traceContainer == null) {
            // An end message that arrives before any hop does nothing.
            if (hopList.size() > 0) {
                if (traceRouteListener != null) {
                    traceRouteListener.onTraceRouteTestResult(hopList);
                }
                // Runs the list upload on its own thread so this handler's thread is not held
                // while APITask works.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        APITask.uploadTraceRouteTestResults(context, url, hopList, 6, transactionId);
                    }
                }).start();
            }
            return;
        }

        // With isDone set, the listener gets the list with this message's hop appended.
        hopList.add(traceContainer);
        if (msg.getData().getBoolean("isDone") && hopList.size() > 0) {
            if (traceRouteListener != null) {
                traceRouteListener.onTraceRouteTestResult(hopList);
            }
        }
        if (partialNetworkTraceListener != null) {
            partialNetworkTraceListener.onPartialTestResult(traceContainer);
        }

        // Each hop starts its own thread, so the uploads of successive hops may finish in any
        // order.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(uploadUrl)) {
                    APITask.uploadTraceRouteRealResults(context, url, uploadUrl, traceContainer, 6, transactionId);
                }
            }
        }).start();

    }

}
