/*
 * Callback receiving one speed sample along with its connection index.
 */
package net.torrerio.utils.network;

public interface PartialTestResultListener {

    void onPartialTestResult(double speed, int connectionIndex);

}
