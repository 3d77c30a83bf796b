package com.valdavio.droidify.ui.appDetail;

public final class AppDetailViewModel_HiltModules {
  private AppDetailViewModel_HiltModules() {
  }

  /** Marks AppDetailViewModel as one that Hilt's factory may create. */
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
