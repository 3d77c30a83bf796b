package com.valdavio.droidify.ui.repository;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

/** A repository page's state, for the repository id in the handle. */
public class RepositoryViewModel extends ViewModel {
  private final SavedStateHandle savedStateHandle;

  public RepositoryViewModel(SavedStateHandle savedStateHandle) {
    this.savedStateHandle = savedStateHandle;
  }
}
