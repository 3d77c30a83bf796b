package com.valdavio.droidify.service;

import android.content.Intent;
import android.os.IBinder;

import com.valdavio.core.datastore.SettingsRepository;
import com.valdavio.installer.InstallManager;
import com.valdavio.network.Downloader;

/** Downloads APKs, checks them and hands them to the installer. */
public class DownloadService extends Hilt_DownloadService {
  SettingsRepository settingsRepository;

  Downloader downloader;

  InstallManager installer;

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
