/*
 * Runs a background sync of each enabled repository, shown in notifications. onStartCommand starts
 * one worker thread unless a sync is already running. The worker downloads and applies each index,
 * reports any failure per repository, and can then post a count of available updates. The end of
 * the sync is posted back to the main thread, which clears the shared static flag and stops the
 * service. The flag and the start id are written only on the main thread, so a request that
 * arrives mid-sync joins the running sync and does not start a second one.
 */
package com.valdavio.droidify.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.content.pm.PackageInfoCompat;

import com.valdavio.core.common.R;
import com.valdavio.core.data.fdroid.IndexReader;
import com.valdavio.core.datastore.SettingsRepository;
import com.valdavio.droidify.database.Database;
import com.valdavio.droidify.database.Product;
import com.valdavio.droidify.database.Repository;
import com.valdavio.network.Downloader;

import org.json.JSONException;

import java.util.List;

import kotlinx.coroutines.Dispatchers;

/** Syncs the enabled repositories into the app database. */
public class SyncService extends Hilt_SyncService {
  /**
   * Set by sync(); onStartCommand runs a sync for any start request.
   */
  public static final String ACTION_SYNC = "com.valdavio.droidify.action.SYNC";

  /**
   * Id of the low-importance channel that every notification from this service uses.
   */
  private static final String CHANNEL = "sync";

  /**
   * Id of the one progress notification, reused for each repository in turn and cancelled at the
   * end.
   */
  private static final int PROGRESS = 1;

  /**
   * Separate id, so the update summary stays after the progress notification is cancelled.
   */
  private static final int UPDATES = 2;

  /**
   * Static, so isSyncing can be read without an instance; volatile, so reads from other threads
   * see the main thread's latest write.
   */
  private static volatile boolean syncing;

  /**
   * Filled by SyncService_MembersInjector before onCreate's own code runs.
   */
  SettingsRepository settingsRepository;

  /**
   * The most recent start id, read when the sync ends, so stopSelf covers requests that were
   * joined during the sync.
   */
  private int lastStartId;

  /** Whether a sync runs now (repositories can't be edited meanwhile). */
  public static boolean isSyncing() {
    return syncing;
  }

  /** Starts a sync of every enabled repository. */
  public static void sync(Context context) {
    // A call while a sync runs does not start a new sync; it only delays the stop until that sync
    // ends.
    context.startService(new Intent(context, SyncService.class).setAction(ACTION_SYNC));
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Start and end both run on the main thread: a request during a sync joins that sync.
    lastStartId = startId;
    // Checked and set on the main thread, and only reset there, so two starts can never both see
    // false.
    if (!syncing) {
      syncing = true;
      // Index download and parsing block, so they run off the main thread.
      new Thread(() -> {
        syncAll();
        // Posting the end to the main looper keeps the flag reset in the same thread as the check
        // above.
        new Handler(Looper.getMainLooper()).post(() -> {
          syncing = false;
          // Reading lastStartId now rather than at launch means that a request joined mid-sync
          // does not leave the service running.
          stopSelf(lastStartId);
        });
      }).start();
    }
    // If the process is killed, the service is not recreated, so an interrupted sync simply ends.
    return START_NOT_STICKY;
  }

  private void syncAll() {
    NotificationManager nm = getSystemService(NotificationManager.class);
    // Notification channels exist only from API 26; creating one with the same id again on each
    // sync is harmless.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      nm.createNotificationChannel(new NotificationChannel(CHANNEL,
          getString(R.string.sync_repositories), NotificationManager.IMPORTANCE_LOW));
    }
    // A fresh downloader for each sync, running on the IO dispatcher.
    Downloader downloader = new Downloader(Dispatchers.getIO());
    for (Repository r : Database.repositories()) {
      if (!r.enabled) {
        continue;
      }
      // A repository with an empty name is shown by its address.
      String name = r.name.isEmpty() ? r.address : r.name;
      NotificationCompat.Builder progress = notification(getString(R.string.syncing_FORMAT, name))
          .setOngoing(true).setProgress(0, 0, true);
      nm.notify(PROGRESS, progress.build());
      // A one-element array, because the lambda can't assign a local; it starts at -1, so the
      // first 0% update is shown.
      int[] shown = {-1};
      // 0 means success; otherwise a string resource that explains the failure.
      int reason = 0;
      try {
        IndexReader.Index index = IndexReader.read(downloader, getCacheDir(), r.address,
            r.fingerprint, r.etag, r.username, r.password, (read, total) -> {
              // The percentage comes from whole division: 512 of 2048 bytes gives 25. An unknown
              // total gives -1, which never beats -1, so the bar stays indeterminate.
              int percent = total > 0 ? (int) (read * 100 / total) : -1;
              // Only whole-percent steps, as the system drops too frequent updates.
              if (percent > shown[0]) {
                shown[0] = percent;
                nm.notify(PROGRESS, progress.setProgress(100, percent, false).build());
              }
            });
        // A null index leaves the repository's etag, fingerprint and data untouched.
        if (index != null) {
          // A missing etag is stored as an empty string, not null.
          r.etag = index.etag == null ? "" : index.etag;
          // The fingerprint is only filled when none is known yet, so the first successful sync
          // records it and later syncs keep it.
          if (r.fingerprint.isEmpty()) {
            r.fingerprint = index.fingerprint;
          }
          Database.applyIndex(r, index.json);
        }
      } catch (IndexReader.Failure e) {
        // The failure carries its own message resource.
        reason = e.reason;
      } catch (JSONException e) {
        reason = R.string.parsing_index_error_DESC;
      }
      if (reason != 0) {
        // The tag plus the repository id gives one failure notification per repository, kept apart
        // from the PROGRESS and UPDATES ids, and a later failure of that repository replaces it.
        nm.notify("failure", (int) r.id, notification(getString(R.string.could_not_sync_FORMAT,
            name)).setContentText(getString(reason)).build());
      }
    }
    // Runs after every repository, whether each one succeeded or failed.
    nm.cancel(PROGRESS);
    // The update check runs only when the update-notification setting is on, and it runs after the
    // indexes are applied, so it sees the fresh data.
    if (settingsRepository.get().notifyUpdate) {
      int count = 0;
      for (PackageInfo info : getPackageManager().getInstalledPackages(0)) {
        List<Product> offered = Database.products(info.packageName);
        // The first product is taken as the newest offered version; an app that no repository
        // offers gets 0, which never beats an installed code.
        long newest = offered.isEmpty() ? 0 : offered.get(0).versionCode;
        // For example, installed 41 and newest 42 counts, unless version 42 of this package is
        // marked as ignored.
        if (newest > PackageInfoCompat.getLongVersionCode(info)
            && !Database.isUpdateIgnored(info.packageName, newest)) {
          count++;
        }
      }
      if (count > 0) {
        // No notification at all when the count is 0; a count of 3 picks the plural form and fills
        // in 3.
        nm.notify(UPDATES, notification(getString(R.string.new_updates_available)).setContentText(
            getResources().getQuantityString(R.plurals.new_updates_DESC_FORMAT, count, count))
            .build());
      }
    }
  }

  /**
   * The shared base for every notification here: the sync channel, the sync icon and a title.
   */
  private NotificationCompat.Builder notification(String title) {
    return new NotificationCompat.Builder(this, CHANNEL).setSmallIcon(R.drawable.ic_sync)
        .setContentTitle(title);
  }

  @Override
  public IBinder onBind(Intent intent) {
    // Null, so the service can only be started, never bound.
    return null;
  }
}
