package com.valdavio.droidify.ui.appDetail;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.valdavio.core.datastore.SettingsRepository;
import com.valdavio.installer.InstallManager;

/** An app's page state: the app in each repository, its installed version, its install state. */
public class AppDetailViewModel extends ViewModel {
  private final InstallManager installer;

  private final SettingsRepository settingsRepository;

  private final SavedStateHandle savedStateHandle;

  public AppDetailViewModel(InstallManager installer, SettingsRepository settingsRepository,
      SavedStateHandle savedStateHandle) {
    this.installer = installer;
    this.settingsRepository = settingsRepository;
    this.savedStateHandle = savedStateHandle;
  }
}
