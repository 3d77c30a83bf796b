/*
 * Holds a KeyModule whose provide always answers true; the outer class can't be instantiated.
 */
package com.valdavio.droidify.ui.tabsFragment;

public final class TabsViewModel_HiltModules {
  private TabsViewModel_HiltModules() {
  }

  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
