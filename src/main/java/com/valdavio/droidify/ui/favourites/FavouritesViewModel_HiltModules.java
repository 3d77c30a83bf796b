/*
 * Holds a nested key module whose provide method always returns true; the private constructor
 * prevents instances.
 */
package com.valdavio.droidify.ui.favourites;

public final class FavouritesViewModel_HiltModules {
  private FavouritesViewModel_HiltModules() {
  }

  public static final class KeyModule {
    public static boolean provide() {
      return true;
    }
  }
}
