package com.calredor.sampleapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final String APPLICATION_ID = "camera.smarterai.app";

  public static final String BUILD_TYPE = "release";

  public static final String VERSION_NAME = "2023.07.02";

  public static final int VERSION_CODE = 320230702;

  public static final boolean APP_TYPE_CALREDOR = true;
}
