/*
 * Callback for speed samples, their average, unit and host, plus error and upload hooks.
 */
package net.torrerio.utils.network;

import java.util.ArrayList;

public interface SpeedTestResultListener {

    void onSpeedTestResult(ArrayList<Double> speeds, double avgSpeed, int speedUnit, String host);

    void onError();

    void uploadDataSuccess();

    void uploadDataFailure();
}
