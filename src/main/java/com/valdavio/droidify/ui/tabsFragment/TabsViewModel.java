package com.valdavio.droidify.ui.tabsFragment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.valdavio.core.datastore.SettingsRepository;

import java.io.Serializable;

/** The main screen's state: the search query and the chosen section, kept in the handle. */
public class TabsViewModel extends ViewModel {
  /** A category's or a repository's apps; all applications when name is null. */
  public record Section(String name, String category, long repositoryId) implements Serializable {
  }

  final SettingsRepository settingsRepository;

  public final MutableLiveData<String> query;

  public final MutableLiveData<Section> section;

  public TabsViewModel(SettingsRepository settingsRepository, SavedStateHandle savedStateHandle) {
    this.settingsRepository = settingsRepository;
    query = savedStateHandle.getLiveData("query", "");
    section = savedStateHandle.getLiveData("section", new Section(null, null, 0));
  }
}
