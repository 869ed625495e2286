package net.torrerio.publicapi;

import java.util.Set;

/**
 * Called when all ping commands executed and ARP table is read. The set contains IP - MAC
 * pairs.
 */
public interface TraceListener {

    /**
     * Called from a background thread after the pings end or time out and the ARP table has been
     * read.
     */
    void onTraceResult(Set<TraceEntity> traceResults);

    /**
     * Receives the no-Wi-Fi condition as well as setup and ARP read failures.
     */
    void onError(Exception error);
}
