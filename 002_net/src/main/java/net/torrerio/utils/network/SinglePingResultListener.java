/*
 * Callback receiving a single PingResult when a ping test ends.
 */
package net.torrerio.utils.network;

public interface SinglePingResultListener {

    void onPingResult(PingResult resultGeneral);

}
