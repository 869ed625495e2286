/*
 * Callback for a finished ping test with host data and three results, plus error and upload hooks.
 */
package net.torrerio.utils.network;

/**
 * Listener for PingTestResult
 */
public interface PingTestResultListener {

    void onPingResult(String ip, String host, String isp,  PingResult resultGeneral, PingResult resultTcp, PingResult resultUdp);

    void onError();

    void uploadDataSuccess();

    void uploadDataFailure();
}
