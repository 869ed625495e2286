/*
 * Declares a per-Context check and a per-Context record of a Feature's on state; setOn takes no
 * boolean argument.
 */
package net.torrerio.sdk.hybrid_core_data.datastore.featureLibs;

import android.content.Context;

public interface HybridFeature {
    public boolean isOn(Context context, net.torrerio.sdk.hybrid_core_data.datastore.featureLibs.Feature feature);

    public void setOn(Context context, net.torrerio.sdk.hybrid_core_data.datastore.featureLibs.Feature feature);
}
