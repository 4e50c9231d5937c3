package com.RaldeVel;

public final class BuildConfig {
   public static final String APPLICATION_ID = "com.RaldeVel";
   public static final String BUILD_TYPE = "release";
   public static final boolean DEBUG = false;
   public static final int VERSION_CODE = 41;
   public static final String VERSION_NAME = "1.7";
}
