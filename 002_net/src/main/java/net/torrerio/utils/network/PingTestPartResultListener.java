/*
 * Callback receiving a single delay with its index and ping type.
 */
package net.torrerio.utils.network;

import net.torrerio.utils.PING_TYPE;

public interface PingTestPartResultListener {

    void onPingPartTestResult(double delay, int index, PING_TYPE pingType);

}
