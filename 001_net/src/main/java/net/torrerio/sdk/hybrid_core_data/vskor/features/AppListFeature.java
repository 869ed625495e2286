/*
 * Declares saving and reading back a list of strings for the app list.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.features;

import java.util.List;

public interface AppListFeature{

    void saveApplistData(List<String> applist);
    List<String> readApplistData();


}
