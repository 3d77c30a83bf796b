/*
 * Downloads one app version at a time on a single background thread, checks its SHA-256 against
 * the index and hands the file to the installer. The static download(Context, ...) sends an
 * intent, onStartCommand queues it, and the private download looks the version up among the stored
 * products. It streams the APK into the releases directory, posting progress to a notification and
 * to the progress LiveData, then posts a result notification. A failed or mismatched file is
 * deleted; a good one is installed and also kept for a tap-to-install notification.
 */
package com.valdavio.droidify.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.google.common.hash.Hashing;
import com.google.common.io.Files;
import com.valdavio.core.common.R;
import com.valdavio.core.datastore.SettingsRepository;
import com.valdavio.droidify.MainActivity;
import com.valdavio.droidify.database.Database;
import com.valdavio.droidify.database.Product;
import com.valdavio.droidify.database.Repository;
import com.valdavio.droidify.work.CleanUpWorker;
import com.valdavio.installer.InstallManager;
import com.valdavio.network.Downloader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Downloads APKs one at a time, checks them and hands them to the installer. */
public class DownloadService extends Hilt_DownloadService {
  /**
   * Also read by ScreenActivity when a tap-to-install notification opens it, together with
   * APK_PATH.
   */
  public static final String PACKAGE_NAME = "packageName";

  public static final String APK_PATH = "apkPath";

  static final String REPOSITORY_ID = "repositoryId";

  static final String VERSION_CODE = "versionCode";

  /** The running download: package, percent (-1 if unknown); null when none runs. */
  public static final MutableLiveData<Pair<String, Integer>> progress = new MutableLiveData<>();

  SettingsRepository settingsRepository;

  Downloader downloader;

  InstallManager installer;

  /**
   * One thread, so queued downloads run strictly in the order their intents arrived.
   */
  private final Executor queue = Executors.newSingleThreadExecutor();

  /** Queues the download and install of a version of an app from a repository. */
  public static void download(Context context, String packageName, long repositoryId,
      long versionCode) {
    context.startService(new Intent(context, DownloadService.class)
        .putExtra(PACKAGE_NAME, packageName).putExtra(REPOSITORY_ID, repositoryId)
        .putExtra(VERSION_CODE, versionCode));
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // The intent is read on the worker thread; progress is cleared after each download, whether it
    // succeeded or not.
    queue.execute(() -> {
      download(intent.getStringExtra(PACKAGE_NAME), intent.getLongExtra(REPOSITORY_ID, 0),
          intent.getLongExtra(VERSION_CODE, 0));
      progress.postValue(null);
      // stopSelf with this startId stops the service only if no later start request has arrived,
      // so queued downloads keep it alive.
      stopSelf(startId);
    });
    // Not restarted after the process is killed, so pending downloads are lost.
    return START_NOT_STICKY;
  }

  private void download(String packageName, long repositoryId, long versionCode) {
    Repository r = Database.repository(repositoryId);
    String name = packageName;
    JSONObject version = null;
    // Only products of enabled repositories are returned, so a disabled repository or a version no
    // longer in the index leaves version null.
    for (Product p : Database.products(packageName)) {
      JSONArray versions = p.data.optJSONArray("packages");
      for (int i = 0; p.repositoryId == repositoryId && i < versions.length(); i++) {
        if (versions.optJSONObject(i).optLong("versionCode") == versionCode) {
          name = p.name;
          version = versions.optJSONObject(i);
        }
      }
    }
    if (version == null) {
      // Nothing to download, and no notification is shown.
      return;
    }
    NotificationManager nm = getSystemService(NotificationManager.class);
    // One notification id per package, so progress and result notifications replace each other
    // instead of stacking.
    int id = packageName.hashCode();
    var bar = InstallManager.notification(this, getString(R.string.downloading_FORMAT, name));
    File apk = new File(CleanUpWorker.releasesDir(this), packageName + "_" + versionCode + ".apk");
    // Starts below -1 so that even an unknown total (-1) is shown once; after that, only rising
    // percentages post updates.
    int[] shown = {-2};
    var result = downloader.download(r.address + "/" + version.optString("apkName"),
        apk, null, r.username, r.password, (read, total) -> {
          // Example: 512 of 2048 bytes gives 25; a total of 0 or less gives -1 and an
          // indeterminate bar.
          int percent = total > 0 ? (int) (read * 100 / total) : -1;
          if (percent > shown[0]) {
            shown[0] = percent;
            progress.postValue(new Pair<>(packageName, percent));
            nm.notify(id, bar.setProgress(100, percent, percent < 0).build());
          }
        });
    // A result code of -1 counts as a network failure, and any other failure as an HTTP error.
    int reason = result.isSuccess() ? 0
        : result.code == -1 ? R.string.network_error_DESC : R.string.http_error_DESC;
    // Checked only after a successful download; the hex digest is compared ignoring case.
    if (reason == 0 && !sha256(apk).equalsIgnoreCase(version.optString("hash"))) {
      reason = R.string.integrity_check_error_DESC;
    }
    Intent open = new Intent(this, MainActivity.class).putExtra(PACKAGE_NAME, packageName)
        .putExtra(APK_PATH, apk.getPath());
    // Failure notifications carry no content intent. Success ones open MainActivity with the
    // package and file path, using id as the request code so each package keeps its own pending
    // intent.
    nm.notify(id, InstallManager.notification(this, getString(reason != 0
        ? R.string.could_not_download_FORMAT : R.string.downloaded_FORMAT, name))
        .setContentText(getString(reason != 0 ? reason : R.string.tap_to_install_DESC))
        .setAutoCancel(true).setContentIntent(reason != 0 ? null : PendingIntent.getActivity(this,
            id, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)).build());
    if (reason != 0) {
      apk.delete();
    } else {
      // Installs right away; the notification lets the install be started again later from the
      // same file.
      installer.install(packageName, apk);
    }
  }

  private static String sha256(File file) {
    try {
      return Files.asByteSource(file).hash(Hashing.sha256()).toString();
    } catch (IOException e) {
      // An I/O error yields an empty string instead of a digest.
      return "";
    }
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
