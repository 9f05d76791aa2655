package com.lorsator;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lorsator";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "qqyyb";
  public static final int VERSION_CODE = 45;
  public static final String VERSION_NAME = "2.1.3";
  public static final boolean LOG_DEBUG = false;
}
