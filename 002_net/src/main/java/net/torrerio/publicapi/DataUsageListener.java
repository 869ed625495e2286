package net.torrerio.publicapi;

public interface DataUsageListener {

    /**
     * Called with the result of the data usage request
     *
     * @param isSuccess - true if the request succeeded
     */
    void onDataUsageResult(boolean isSuccess);

    void onCompleted();
}
