/*
 * Writes an InstallManager into ScreenActivity's installer field, replacing any previous value.
 */
package com.valdavio.droidify;

import com.valdavio.installer.InstallManager;

public abstract class ScreenActivity_MembersInjector {
  public static void injectInstaller(ScreenActivity instance, InstallManager installer) {
    instance.installer = installer;
  }
}
