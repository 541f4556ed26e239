package com.zalnetor.yiyou;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ggsg.ceshi";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 353;
  public static final String VERSION_NAME = "3.5.3";
  public static final boolean LOG_DEBUG = false;
}
