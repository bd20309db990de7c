package com.drarano.qiyou;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drarano.qiyou";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qiyou";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "1.1.4";
}
