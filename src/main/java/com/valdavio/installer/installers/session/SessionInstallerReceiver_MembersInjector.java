/*
 * Sets the receiver's installManager field directly; it is the only member filled in here.
 */
package com.valdavio.installer.installers.session;

import com.valdavio.installer.InstallManager;

public abstract class SessionInstallerReceiver_MembersInjector {
  public static void injectInstallManager(SessionInstallerReceiver instance, InstallManager installManager) {
    instance.installManager = installManager;
  }
}
