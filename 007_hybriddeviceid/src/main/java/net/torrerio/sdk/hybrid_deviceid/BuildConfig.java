package net.torrerio.sdk.hybrid_deviceid;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "net.torrerio.sdk.hybrid_deviceid";
  public static final String BUILD_TYPE = "release";
}
