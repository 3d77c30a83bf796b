package com.valdavio.droidify.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.valdavio.core.datastore.SettingsRepository;
import com.valdavio.installer.InstallManager;
import com.valdavio.network.Downloader;

/** Downloads APKs, checks them and hands them to the installer. */
public class DownloadService extends Hilt_DownloadService {
  static final String PACKAGE_NAME = "packageName";

  static final String REPOSITORY_ID = "repositoryId";

  static final String VERSION_CODE = "versionCode";

  SettingsRepository settingsRepository;

  Downloader downloader;

  InstallManager installer;

  /** Queues the download and install of a version of an app from a repository. */
  public static void download(Context context, String packageName, long repositoryId,
      long versionCode) {
    context.startService(new Intent(context, DownloadService.class)
        .putExtra(PACKAGE_NAME, packageName).putExtra(REPOSITORY_ID, repositoryId)
        .putExtra(VERSION_CODE, versionCode));
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
