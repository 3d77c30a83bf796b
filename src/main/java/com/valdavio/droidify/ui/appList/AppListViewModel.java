package com.valdavio.droidify.ui.appList;

import androidx.lifecycle.ViewModel;

import com.valdavio.core.datastore.SettingsRepository;

/** The apps of one tab, read from the app database. */
public class AppListViewModel extends ViewModel {
  private final SettingsRepository settingsRepository;

  public AppListViewModel(SettingsRepository settingsRepository) {
    this.settingsRepository = settingsRepository;
  }
}
