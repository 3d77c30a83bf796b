/*
 * Assigns injected dependencies straight into MainApplication's fields, with one static setter per
 * field. Because of this, those fields must be reachable from this package rather than private.
 * Each setter overwrites whatever the field held, and none checks for null.
 */
package com.valdavio.droidify;

import androidx.hilt.work.HiltWorkerFactory;

import com.valdavio.core.datastore.SettingsRepository;
import com.valdavio.installer.InstallManager;
import com.valdavio.installer.installers.root.RootPermissionHandler;
import com.valdavio.installer.installers.shizuku.ShizukuPermissionHandler;
import com.valdavio.network.Downloader;

public abstract class MainApplication_MembersInjector {
  /**
   * Every setter is a plain field write with no dependence on the others, so callers may run them
   * in any order.
   */
  public static void injectSettingsRepository(MainApplication instance,
      SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectInstaller(MainApplication instance, InstallManager installer) {
    instance.installer = installer;
  }

  public static void injectDownloader(MainApplication instance, Downloader downloader) {
    instance.downloader = downloader;
  }

  public static void injectShizukuPermissionHandler(MainApplication instance,
      ShizukuPermissionHandler shizukuPermissionHandler) {
    instance.shizukuPermissionHandler = shizukuPermissionHandler;
  }

  public static void injectRootPermissionHandler(MainApplication instance,
      RootPermissionHandler rootPermissionHandler) {
    instance.rootPermissionHandler = rootPermissionHandler;
  }

  public static void injectWorkerFactory(MainApplication instance, HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
