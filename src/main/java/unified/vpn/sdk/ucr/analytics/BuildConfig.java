package unified.vpn.sdk.ucr.analytics;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "unified.vpn.sdk.ucr.analytics";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 50007002;
  public static final String VERSION_NAME = "5.0.7-RC2";
}
