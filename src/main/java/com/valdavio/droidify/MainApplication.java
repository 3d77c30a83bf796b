/*
 * Starts the app: after Hilt injection it opens the database, then schedules background work
 * through WorkManager according to the stored settings. The periodic sync is scheduled only while
 * autoSync is on, and cleanup is always scheduled at the interval held in the settings.
 * WorkManager builds these workers with the injected Hilt factory that getWorkManagerConfiguration
 * returns.
 */
package com.valdavio.droidify;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.valdavio.core.data.fdroid.sync.workers.SyncWorker;
import com.valdavio.core.datastore.Settings;
import com.valdavio.core.datastore.SettingsRepository;
import com.valdavio.droidify.database.Database;
import com.valdavio.droidify.work.CleanUpWorker;
import com.valdavio.installer.InstallManager;
import com.valdavio.installer.installers.root.RootPermissionHandler;
import com.valdavio.installer.installers.shizuku.ShizukuPermissionHandler;
import com.valdavio.network.Downloader;

import java.util.concurrent.TimeUnit;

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
    // This call must come first, because settingsRepository is read below and is only filled in by
    // the injection done here.
    super.onCreate();
    // Opened before anything else runs, since every Database data method uses the handle that init
    // sets.
    Database.init(this);
    WorkManager work = WorkManager.getInstance(this);
    Settings settings = settingsRepository.get();
    if (settings.autoSync) {
      // KEEP leaves an already scheduled sync untouched, so a restart does not reset its 12-hour
      // period; each run waits for a network connection.
      work.enqueueUniquePeriodicWork("sync", ExistingPeriodicWorkPolicy.KEEP,
          new PeriodicWorkRequest.Builder(SyncWorker.class, 12, TimeUnit.HOURS)
              .setConstraints(new Constraints.Builder()
                  .setRequiredNetworkType(NetworkType.CONNECTED).build()).build());
    } else {
      // Turning autoSync off removes any sync scheduled earlier.
      work.cancelUniqueWork("sync");
    }
    // With KEEP, a changed cleanUpInterval does not replace cleanup work already scheduled under
    // this name.
    work.enqueueUniquePeriodicWork("cleanUp", ExistingPeriodicWorkPolicy.KEEP,
        new PeriodicWorkRequest.Builder(CleanUpWorker.class,
            settings.cleanUpInterval, TimeUnit.HOURS).build());
  }

  @Override
  public Configuration getWorkManagerConfiguration() {
    // WorkManager asks for this when it is first initialized, so workerFactory must already be
    // injected by then.
    return new Configuration.Builder().setWorkerFactory(workerFactory).build();
  }
}
