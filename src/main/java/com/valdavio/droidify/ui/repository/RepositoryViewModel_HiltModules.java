package com.valdavio.droidify.ui.repository;

public final class RepositoryViewModel_HiltModules {
  private RepositoryViewModel_HiltModules() {
  }

  /** Marks RepositoryViewModel as one that Hilt's factory may create. */
  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
