package com.valdavio.droidify.ui.repository;

import com.valdavio.network.Downloader;

/** Adds a repository or edits one. */
public class EditRepositoryFragment extends Hilt_EditRepositoryFragment {
  Downloader downloader;
}
