package com.valdavio.droidify.ui.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.valdavio.droidify.database.Database;
import com.valdavio.droidify.database.Repository;

/** A repository page's state, for the repository id in the handle. */
public class RepositoryViewModel extends ViewModel {
  final long id;

  /** Null when there is none; read again after every database change. */
  final LiveData<Repository> repository;

  public RepositoryViewModel(SavedStateHandle savedStateHandle) {
    id = savedStateHandle.<Long>get(RepositoryFragment.REPOSITORY_ID);
    repository = Transformations.map(Database.changes, v -> Database.repository(id));
  }

  int productCount() {
    return Database.productCount(id);
  }
}
