/*
 * The PayloadBuilder for jobs. Each putString goes into one PersistableBundle, and build returns
 * that same bundle, so any put made after build still changes what it returned.
 */
package net.torrerio.sdk;

import android.os.Build;
import android.os.Parcelable;
import android.os.PersistableBundle;

import androidx.annotation.RequiresApi;

/**
 * A payload in a PersistableBundle, which a job keeps.
 */
@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
class JobPayload implements PayloadBuilder {

    private final PersistableBundle bundle = new PersistableBundle();

    @Override
    public void putString(String key, String value) {
        bundle.putString(key, value);
    }

    @Override
    public Parcelable build() {
        return bundle;
    }
}
