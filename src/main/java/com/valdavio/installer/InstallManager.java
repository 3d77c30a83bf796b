package com.valdavio.installer;

import android.content.Context;

import com.valdavio.core.datastore.SettingsRepository;

/** Queues installs and uninstalls through the installer chosen in settings. */
public final class InstallManager {
  private final Context context;

  private final SettingsRepository settingsRepository;

  public InstallManager(Context context, SettingsRepository settingsRepository) {
    this.context = context;
    this.settingsRepository = settingsRepository;
  }
}
