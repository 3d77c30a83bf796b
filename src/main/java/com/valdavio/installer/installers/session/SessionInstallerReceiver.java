package com.valdavio.installer.installers.session;

import com.valdavio.installer.InstallManager;

/** Receives the package installer's result of a session commit. */
public class SessionInstallerReceiver extends Hilt_SessionInstallerReceiver {
  public InstallManager installManager;
}
