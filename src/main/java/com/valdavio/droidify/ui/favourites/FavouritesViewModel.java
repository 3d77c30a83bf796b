package com.valdavio.droidify.ui.favourites;

import androidx.lifecycle.ViewModel;

import com.valdavio.core.datastore.SettingsRepository;

/** The favourite apps kept in settings. */
public class FavouritesViewModel extends ViewModel {
  private final SettingsRepository settingsRepository;

  public FavouritesViewModel(SettingsRepository settingsRepository) {
    this.settingsRepository = settingsRepository;
  }
}
