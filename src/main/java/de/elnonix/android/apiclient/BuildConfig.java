package de.elnonix.android.apiclient;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "de.elnonix.android.apiclient";
  public static final String BUILD_TYPE = "release";
  public static final String SERVER_CONFIG = "[{\"name\":\"prod\",\"url\":\"https://graphql.provider.example/cucina\",\"tokenUrl\":\"https://api.provider.example/v2/oidc/token\"}]";
  public static final boolean ENABLE_DEBUG_MENU = false;
  public static final String FLAVOR = "km";
  public static final String CUSTOMER_FILTER = "kmAppCustomers";
}
