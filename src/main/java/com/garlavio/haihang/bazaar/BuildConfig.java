package com.garlavio.haihang.bazaar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bm.jkl";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "online";
  public static final int VERSION_CODE = 249;
  public static final String VERSION_NAME = "2.4.9";


  public static final boolean IS_ONLINE =    true;

  public static final String BASEURL =    "http://api.shop.example";

  public static final String H5URL =    "http://m.shop.example";

  public static final boolean IS_OPEN_PUSH =    true;

  public static final String COMPANYID =    "52";

  public static final String SCHEME =    "jkl";
}
