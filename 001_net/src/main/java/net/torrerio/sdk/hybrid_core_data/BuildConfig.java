package net.torrerio.sdk.hybrid_core_data;

public final class BuildConfig {
  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "net.torrerio.sdk.hybrid_core_data";
}
