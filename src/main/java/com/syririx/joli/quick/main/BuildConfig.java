package com.syririx.joli.quick.main;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.syririx.quick.sipu.cd.wd";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "sipu_cd_wd";
  public static final int VERSION_CODE = 2001007;
  public static final String VERSION_NAME = "2.1.7";
}
