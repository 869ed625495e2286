/*
 * Plain holder for a ping test: the average delay, the individual delays and a status, all public
 * and set by the constructor.
 */
package net.torrerio.utils.network;

import java.util.ArrayList;

/**
 * Class for PingResult
 */

public class PingResult {

    public double delayAvg;
    public ArrayList<Double> delays;
    public NetworkSpeedManager.TestStatus status;

    public PingResult(double delayAvg, ArrayList<Double> delays, NetworkSpeedManager.TestStatus status) {
        this.delayAvg = delayAvg;
        this.delays = delays;
        this.status = status;
    }

}
