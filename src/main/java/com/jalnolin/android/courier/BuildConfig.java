package com.jalnolin.android.courier;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jalnolin.android.courier";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "realMarket";
  public static final int VERSION_CODE = 430;
  public static final String VERSION_NAME = "5.21.1";
  public static final int PATCH = 1;
  public static final String JENKINS_USER_NAME = "";
  public static final String NETVERIFY_API_TOKEN = "NETVERIFY_API_TOKEN_PLACEHOLDER";
  public static final String NETVERIFY_API_SECRET = "NETVERIFY_API_SECRET_PLACEHOLDER";
  public static final int MINOR = 21;
  public static final String JENKINS_PASSWORD = "";
  public static final int MAJOR = 5;
  public static final long GIT_TIMESTAMP = 1589922055L;
  public static final boolean IS_FLAVOR_WIREMOCK = false;
  public static final String GIT_SHA = "f27971809";
  public static final boolean INTERNAL_BUILD = false;
  public static final String FLAVOR_internal = "market";
  public static final String FLAVOR_backend = "real";
}
