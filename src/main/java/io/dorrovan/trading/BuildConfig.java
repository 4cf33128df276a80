package io.dorrovan.trading;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");

  public static final String APPLICATION_ID = "io.dorrovan.trading";

  public static final String BUILD_TYPE = "debug";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0.0";

  public static final String BASE_URL = "https://trading.example";

  public static final String WS_URL = "wss://trading.example";

  public static final String APP_NAME = "Dorrovan";
}
