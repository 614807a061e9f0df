package com.eldatro.youzicarhelper;

public final class BuildConfig {
  /** Whether the build type is debug. */
  public static final boolean DEBUG = true;
}
