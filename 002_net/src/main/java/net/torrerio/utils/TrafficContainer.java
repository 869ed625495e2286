package net.torrerio.utils;

import java.util.HashMap;

import net.torrerio.domain.TrafficStat;

/**
 * Class for store Traffic
 */

public class TrafficContainer {

    public HashMap<Integer, TrafficStat> traffics;

    /***
     * Constructor for TrafficContainer
     */
    public TrafficContainer(){
        traffics = new HashMap<>();
    }

    /**
     * This function put corresponding values into trafficStat and traffics
     * @param rx : receive data
     * @param tx : transfer data
     * @param uid : uid
     */
    public void putParameterMap(long rx, long tx, int uid){
        // Replaces any earlier stat stored for this uid.
        TrafficStat trafficStat = new TrafficStat(rx, tx);
        traffics.put(uid, trafficStat);
    }

    /**
     * This function put values into trafficStat and traffics
     * @param rx : receive data
     * @param tx : transfer data
     * @param uid : uid
     */
    public void putParameterMapBeforeLollipop(long rx, long tx, int uid){
        // Adds to the uid's existing totals: (100, 50) followed by (20, 5) stores (120, 55). A new
        // TrafficStat is stored each time.
        TrafficStat trafficStat = traffics.get(uid);
        if(trafficStat == null){
            traffics.put(uid, new TrafficStat(rx, tx));
        }else{
            long rxVal = trafficStat.getRx() + rx;
            long txVal = trafficStat.getTx() + tx;
            traffics.put(uid, new TrafficStat(rxVal, txVal));
        }
    }
}
