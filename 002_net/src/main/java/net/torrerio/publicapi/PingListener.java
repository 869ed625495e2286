/*
 * Receives one parsed average ping delay per worker, tagged with its stage.
 */
package net.torrerio.publicapi;

import net.torrerio.utils.PING_TYPE;

public interface PingListener {
    void onPingResult(double delay, PING_TYPE type);
}
