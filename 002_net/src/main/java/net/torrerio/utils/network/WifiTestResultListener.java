package net.torrerio.utils.network;

/**
 * This listener should provide general info about wifi speed
 * when wifi test is finished.
 */
public interface WifiTestResultListener {

    /**
     *
     * @param downloadSpeedValues download speed values array
     * @param uploadSpeedValues upload speed values array
     * @param avgSpeed average speed of the download/upload speed
     * @param speedUnit currently unit of speed
     * @param wifiHost current Wi-Fi host name
     */
    void onWifiTestResult(double[] downloadSpeedValues, double[] uploadSpeedValues, double avgSpeed, int speedUnit, String wifiHost);

    /**
     * Method that calls when failure occurs while performing test
     */
    void onError();

}
