/*
 * Holds a nested key module whose provide method always returns true; the private constructor
 * prevents instances.
 */
package com.valdavio.droidify.ui.appList;

public final class AppListViewModel_HiltModules {
  private AppListViewModel_HiltModules() {
  }

  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
