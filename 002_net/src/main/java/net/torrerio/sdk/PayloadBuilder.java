package net.torrerio.sdk;

import android.os.Parcelable;

/**
 * Builds the extras that carry a push payload to the service or job that handles it.
 */
interface PayloadBuilder {

    void putString(String key, String value);

    Parcelable build();
}
