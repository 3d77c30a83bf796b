package com.valdavio.droidify.ui.appList;

public final class AppListViewModel_HiltModules {
  private AppListViewModel_HiltModules() {
  }

  /** Marks AppListViewModel as one that Hilt's factory may create. */
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
