/*
 * A holder that can't be instantiated, with a key module whose provide always returns true.
 */
package com.valdavio.droidify.ui.appDetail;

public final class AppDetailViewModel_HiltModules {
  private AppDetailViewModel_HiltModules() {
  }

  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
