package net.torrerio.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

import net.torrerio.domain.AppInfoProvider;

/**
 * The kind of the device's data connection, and the address and Wi-Fi channel helpers that go
 * with it.
 */
public enum ConnectionType {
    WIFI,
    MOBILE,
    OTHER,
    NONE;

    /**
     * The active network as ConnectivityManager reports it, for the app that AppInfoProvider was
     * given.
     */
    public static ConnectionType current() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppInfoProvider.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return NONE;
        }
        switch (network.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return MOBILE;
            default:
                return OTHER;
        }
    }

    /**
     * The first IPv4 address of an interface that is up and not the loopback, or null.
     */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The Wi-Fi channel of a frequency in MHz: 2412 gives 1, 2484 gives 14, 5180 gives 36 and
     * 5955 (6 GHz) gives 1; 0 when the frequency is in no Wi-Fi band.
     */
    public static int frequencyToChannel(int frequency) {
        if (frequency == 2484) {
            return 14;
        } else if (frequency >= 2412 && frequency < 2484) {
            return (frequency - 2407) / 5;
        } else if (frequency >= 5160 && frequency <= 5885) {
            return (frequency - 5000) / 5;
        } else if (frequency >= 5955 && frequency <= 7115) {
            return (frequency - 5950) / 5;
        }
        return 0;
    }
}
