package net.torrerio.sdk.hybrid_core_data.datastore;

import android.content.Context;

/**
 * Declares a per-Context on/off flag for cloud use, with a setter and a getter.
 */
public interface HybridOnCloud {

    public void setCloudEnabled(Context context, boolean enabled);

    public boolean isCloudEnabled(Context context);

}
