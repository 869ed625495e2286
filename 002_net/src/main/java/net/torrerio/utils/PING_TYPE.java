package net.torrerio.utils;

/**
 * The stage of a loaded ping that a result belongs to: the Wi-Fi gateway, the ISP's first public
 * hop, or the host itself.
 */
public enum PING_TYPE {
    GATEWAY,
    ISP,
    HOST
}
