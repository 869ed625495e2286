package net.torrerio.common;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * The encodings of the SDK's requests and answers (gzip, UTF-8), its URLs and places.
 */
public class Codec {

    public static byte[] gzipCompress(String text) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    public static byte[] readAllBytes(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, read);
        }
        in.close();
        return bytes.toByteArray();
    }

    public static String bytesToString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static String readGzipStream(InputStream in) throws IOException {
        return bytesToString(readAllBytes(new GZIPInputStream(in)));
    }

    /**
     * Trims the URL and joins the slashes doubled where a base address and a path meet:
     * "http://host//w/a" gives "http://host/w/a".
     */
    public static String normalizeUrl(String url) {
        String trimmed = url.trim();
        int path = trimmed.indexOf("://") + 3;
        return trimmed.substring(0, path) + trimmed.substring(path).replaceAll("/{2,}", "/");
    }

    /**
     * The state, city and postal code of a place, as Android's Geocoder gives them; an empty list
     * when it has no address for the place.
     */
    public static List<String> reverseGeocode(Context context, double latitude, double longitude) {
        try {
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                return Arrays.asList(address.getAdminArea(), address.getLocality(), address.getPostalCode());
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * A Wi-Fi signal level in dBm as the noise power it adds to its channel, in milliwatts.
     */
    public static double signalLevelToNoise(double signalLevel) {
        return net.torrerio.conversion.Codec.convert(signalLevel);
    }
}
