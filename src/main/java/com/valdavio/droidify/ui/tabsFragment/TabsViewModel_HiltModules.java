package com.valdavio.droidify.ui.tabsFragment;

public final class TabsViewModel_HiltModules {
  private TabsViewModel_HiltModules() {
  }

  /** Marks TabsViewModel as one that Hilt's factory may create. */
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
