/*
 * Callback that receives a ping result, an IP and a traceroute result as strings.
 */
package net.torrerio.utils;

public interface PingIpListener {

    void onPingIpResult(String pingResult,String ip,String tracerouteResult);

}
