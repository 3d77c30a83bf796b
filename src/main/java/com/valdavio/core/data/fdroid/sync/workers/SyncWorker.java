/*
 * Background job that runs a full repository sync and reports the outcome to WorkManager.
 */
package com.valdavio.core.data.fdroid.sync.workers;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valdavio.core.data.repository.OfflineFirstRepoRepository;

/** Syncs the enabled repositories into the Room store. */
public class SyncWorker extends Worker {
  private final OfflineFirstRepoRepository repository;

  public SyncWorker(Context context, WorkerParameters parameters,
      OfflineFirstRepoRepository repository) {
    super(context, parameters);
    this.repository = repository;
  }

  @Override
  public Result doWork() {
    // Worker runs doWork off the main thread, so syncAll may block here; any failed repository
    // yields failure rather than retry.
    return repository.syncAll() ? Result.success() : Result.failure();
  }
}
