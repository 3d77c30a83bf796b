package com.valdavio.droidify.ui.repository;

import androidx.fragment.app.Fragment;

/** The list of repositories, each opening its page, and a button that adds one. */
public class RepositoriesFragment extends Fragment {
}
