package com.valdavio.droidify.work;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valdavio.core.datastore.SettingsRepository;

import java.io.File;

/**
 * Deletes downloaded APKs older than the clean-up interval in settings, then records the time of
 * the clean-up there.
 */
public class CleanUpWorker extends Worker {
  private final SettingsRepository settingsRepository;

  public CleanUpWorker(Context context, WorkerParameters parameters,
      SettingsRepository settingsRepository) {
    super(context, parameters);
    this.settingsRepository = settingsRepository;
  }

  /** Where downloaded APKs are kept until they are installed or cleaned up. */
  public static File releasesDir(Context context) {
    File dir = new File(context.getCacheDir(), "releases");
    dir.mkdirs();
    return dir;
  }

  @Override
  public Result doWork() {
    long now = System.currentTimeMillis();
    long oldest = now - settingsRepository.get().cleanUpInterval * 60 * 60 * 1000;
    File[] files = releasesDir(getApplicationContext()).listFiles();
    for (File file : files == null ? new File[0] : files) {
      if (file.lastModified() < oldest) {
        file.delete();
      }
    }
    settingsRepository.setLastCleanUp(now);
    return Result.success();
  }
}
