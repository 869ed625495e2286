package net.torrerio.sdk.hybrid_core_models;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "net.torrerio.sdk.hybrid_core_models";
  public static final String BUILD_TYPE = "release";
  public static final String LIBRARY_VERSION = "0.0.7";
}
