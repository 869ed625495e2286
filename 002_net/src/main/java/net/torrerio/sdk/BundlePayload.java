package net.torrerio.sdk;

import android.os.Bundle;
import android.os.Parcelable;

/**
 * A payload in a Bundle, for the extras of a service intent.
 */
class BundlePayload implements PayloadBuilder {

    private final Bundle bundle = new Bundle();

    @Override
    public void putString(String key, String value) {
        bundle.putString(key, value);
    }

    @Override
    public Parcelable build() {
        return bundle;
    }

    Bundle toBundle() {
        return bundle;
    }
}
