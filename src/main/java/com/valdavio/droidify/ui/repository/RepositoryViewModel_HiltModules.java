/*
 * Holds a nested key module whose provide method always returns true; the private constructor
 * prevents instances.
 */
package com.valdavio.droidify.ui.repository;

public final class RepositoryViewModel_HiltModules {
  private RepositoryViewModel_HiltModules() {
  }

  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
