/*
 * Static setters that each write one injected dependency straight into a DownloadService field:
 * its settings, its downloader or its installer. Each call sets only its own field, so the calls
 * can come in any order.
 */
package com.valdavio.droidify.service;

import com.valdavio.core.datastore.SettingsRepository;
import com.valdavio.installer.InstallManager;
import com.valdavio.network.Downloader;

public abstract class DownloadService_MembersInjector {
  public static void injectSettingsRepository(DownloadService instance, SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }

  public static void injectDownloader(DownloadService instance, Downloader downloader) {
    instance.downloader = downloader;
  }

  public static void injectInstaller(DownloadService instance, InstallManager installer) {
    instance.installer = installer;
  }
}
