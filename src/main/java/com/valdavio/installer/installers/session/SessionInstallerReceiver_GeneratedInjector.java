/*
 * Lets the application's component fill in a SessionInstallerReceiver's fields.
 */
package com.valdavio.installer.installers.session;

public interface SessionInstallerReceiver_GeneratedInjector {
  void injectSessionInstallerReceiver(SessionInstallerReceiver sessionInstallerReceiver);
}
