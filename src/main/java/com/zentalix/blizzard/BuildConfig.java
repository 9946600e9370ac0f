package com.zentalix.blizzard;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.zentalix.blizzard";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0.0";

  public static final String MAPS_API_KEY = "YOUR_MAPS_API_KEY";

  public static final String BASE_URL = "http://localhost:8089/";
}
