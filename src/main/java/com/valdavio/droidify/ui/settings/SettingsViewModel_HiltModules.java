package com.valdavio.droidify.ui.settings;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  /** Marks SettingsViewModel as one that Hilt's factory may create. */
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
