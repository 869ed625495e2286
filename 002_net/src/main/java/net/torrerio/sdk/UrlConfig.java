package net.torrerio.sdk;

/**
 * The backend's address for the push and geofence handlers, with the trailing slash that the paths
 * after it expect. A host (or a test) may point it elsewhere.
 */
public class UrlConfig {

    public static String baseUrl = "https://api.service.example/";
}
