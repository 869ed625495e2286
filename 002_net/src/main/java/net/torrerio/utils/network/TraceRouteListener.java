/*
 * Callback receiving the full list of hops once a traceroute ends.
 */
package net.torrerio.utils.network;

import java.util.List;

public interface TraceRouteListener {

    void onTraceRouteTestResult(List<TraceContainer> traces);

}
