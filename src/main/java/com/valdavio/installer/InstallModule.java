/*
 * Builds the install manager and both permission handlers; the factory classes call these methods
 * on the single INSTANCE, so each call returns a new object.
 */
package com.valdavio.installer;

import android.content.Context;

import com.valdavio.core.datastore.SettingsRepository;
import com.valdavio.installer.installers.root.RootPermissionHandler;
import com.valdavio.installer.installers.shizuku.ShizukuPermissionHandler;

public final class InstallModule {
  public static final InstallModule INSTANCE = new InstallModule();

  public InstallManager providesInstaller(Context context, SettingsRepository settingsRepository) {
    return new InstallManager(context, settingsRepository);
  }

  public ShizukuPermissionHandler provideShizukuPermissionHandler(Context context) {
    return new ShizukuPermissionHandler(context);
  }

  public RootPermissionHandler provideRootPermissionHandler() {
    return new RootPermissionHandler();
  }
}
