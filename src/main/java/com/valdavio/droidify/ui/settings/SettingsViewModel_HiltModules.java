/*
 * Holds a nested key module whose provide method always returns true; the private constructor
 * prevents instances.
 */
package com.valdavio.droidify.ui.settings;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
