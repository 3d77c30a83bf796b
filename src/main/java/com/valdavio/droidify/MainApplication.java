package com.valdavio.droidify;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;

import com.valdavio.core.datastore.SettingsRepository;
import com.valdavio.droidify.database.Database;
import com.valdavio.installer.InstallManager;
import com.valdavio.installer.installers.root.RootPermissionHandler;
import com.valdavio.installer.installers.shizuku.ShizukuPermissionHandler;
import com.valdavio.network.Downloader;

/**
 * The application: injected by Hilt in onCreate, then opens the app database. WorkManager creates
 * its workers through the Hilt worker factory.
 */
public class MainApplication extends Hilt_MainApplication implements Configuration.Provider {
  SettingsRepository settingsRepository;

  InstallManager installer;

  Downloader downloader;

  ShizukuPermissionHandler shizukuPermissionHandler;

  RootPermissionHandler rootPermissionHandler;

  HiltWorkerFactory workerFactory;

  @Override
  public void onCreate() {
    super.onCreate();
    Database.init(this);
  }

  @Override
  public Configuration getWorkManagerConfiguration() {
    return new Configuration.Builder().setWorkerFactory(workerFactory).build();
  }
}
