/*
 * Callback receiving each traceroute hop as soon as it is known.
 */
package net.torrerio.utils.network;

public interface PartialNetworkTraceListener {

    void onPartialTestResult(TraceContainer trace);

}
