/*
 * Wraps an enum of internet connection states, each with a display text that getText returns. A
 * state travels in a Parcel as its ordinal, and getSize gives the number of states.
 */
package net.torrerio.utils.network;

import android.os.Parcel;
import android.os.Parcelable;

public class Network {

    /**
     * Class for check InternetConnectionStatus and implement Parcelable
     */
    public enum InternetConnectionStatus implements Parcelable {

        CONNECTED("Connected to Internet."),
        NOT_CONNECTED("Internet N/A."),
        REQUIRES_LOGIN("Sign-in Required."),
        OTHER("Trying to connect internet.");

        private String text;
        /**
         * Evaluated once, after every constant exists, so it is 4 here and grows when a state is
         * added.
         */
        private static final int size = InternetConnectionStatus.values().length;

        InternetConnectionStatus(String text) {
            this.text = text;
        }

        public static final Creator<InternetConnectionStatus> CREATOR = new Creator<Network.InternetConnectionStatus>() {

            @Override
            public InternetConnectionStatus createFromParcel(Parcel source) {
                // Maps the int from writeToParcel back through values(), so the order of the
                // constants is the wire format. An int outside 0 to 3 throws.
                return InternetConnectionStatus.values()[source.readInt()];
            }

            @Override
            public InternetConnectionStatus[] newArray(int size) {
                return new InternetConnectionStatus[size];
            }
        };

        public String getText() {
            return this.text;
        }

        public static int getSize() {
            return size;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.ordinal());
        }
    }
}
