package com.valdavio.droidify.ui.repository;

import android.os.Bundle;

/** A repository's page, for the repository id in its arguments. */
public class RepositoryFragment extends Hilt_RepositoryFragment {
  /** The arguments' key, which RepositoryViewModel reads from its SavedStateHandle. */
  public static final String REPOSITORY_ID = "repositoryId";

  public static RepositoryFragment create(long repositoryId) {
    RepositoryFragment fragment = new RepositoryFragment();
    Bundle arguments = new Bundle();
    arguments.putLong(REPOSITORY_ID, repositoryId);
    fragment.setArguments(arguments);
    return fragment;
  }
}
