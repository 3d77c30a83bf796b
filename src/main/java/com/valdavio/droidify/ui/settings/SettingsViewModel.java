package com.valdavio.droidify.ui.settings;

import androidx.lifecycle.ViewModel;

import com.valdavio.core.datastore.SettingsRepository;
import com.valdavio.droidify.database.RepositoryExporter;
import com.valdavio.installer.installers.shizuku.ShizukuPermissionHandler;

/** The settings screen's values and actions. */
public class SettingsViewModel extends ViewModel {
  private final SettingsRepository settingsRepository;

  private final ShizukuPermissionHandler shizukuPermissionHandler;

  private final RepositoryExporter repositoryExporter;

  public SettingsViewModel(SettingsRepository settingsRepository,
      ShizukuPermissionHandler shizukuPermissionHandler, RepositoryExporter repositoryExporter) {
    this.settingsRepository = settingsRepository;
    this.shizukuPermissionHandler = shizukuPermissionHandler;
    this.repositoryExporter = repositoryExporter;
  }
}
