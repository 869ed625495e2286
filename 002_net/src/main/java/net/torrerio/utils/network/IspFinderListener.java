/*
 * Callback given the IP that TracerouteWithPing picks as the first public hop.
 */
package net.torrerio.utils.network;

public interface IspFinderListener {

    void onIspFound(String ip);

}
