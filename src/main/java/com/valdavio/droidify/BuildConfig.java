package com.valdavio.droidify;

public abstract class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
