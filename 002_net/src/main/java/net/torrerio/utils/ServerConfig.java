package net.torrerio.utils;

/**
 * The backend's address, with the trailing slash that the paths after it expect. A host (or a
 * test) may point it elsewhere.
 */
public class ServerConfig {

    public static String BASE_ADDRESS = "https://api.service.example/";
}
