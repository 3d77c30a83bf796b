package com.valdavio.droidify.ui.tabsFragment;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.valdavio.core.datastore.SettingsRepository;

/** The main screen's state: the search query and the chosen section, kept in the handle. */
public class TabsViewModel extends ViewModel {
  private final SettingsRepository settingsRepository;

  private final SavedStateHandle savedStateHandle;

  public TabsViewModel(SettingsRepository settingsRepository, SavedStateHandle savedStateHandle) {
    this.settingsRepository = settingsRepository;
    this.savedStateHandle = savedStateHandle;
  }
}
