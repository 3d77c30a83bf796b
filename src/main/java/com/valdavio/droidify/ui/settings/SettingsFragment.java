package com.valdavio.droidify.ui.settings;

import androidx.fragment.app.Fragment;

/** The settings screen; its ViewModel comes from the activity's ViewModelProvider. */
public class SettingsFragment extends Fragment {
}
