package com.valdavio.droidify.ui.favourites;

import androidx.fragment.app.Fragment;

/** The favourite apps; its ViewModel comes from the activity's ViewModelProvider. */
public class FavouritesFragment extends Fragment {
}
