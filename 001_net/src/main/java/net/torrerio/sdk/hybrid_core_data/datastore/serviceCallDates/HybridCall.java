/*
 * Describes a service call that exposes its command and a sent-date setter returning a String.
 */
package net.torrerio.sdk.hybrid_core_data.datastore.serviceCallDates;

public interface  HybridCall {
    public String setSentDate();

    public String getCommand();
}
