package com.valdavio.droidify.ui.appDetail;

import android.os.Bundle;

/** An app's page, for the package name in its arguments. */
public class AppDetailFragment extends Hilt_AppDetailFragment {
  /** The arguments' key, which AppDetailViewModel reads from its SavedStateHandle. */
  public static final String PACKAGE_NAME = "packageName";

  public static AppDetailFragment create(String packageName) {
    AppDetailFragment fragment = new AppDetailFragment();
    Bundle arguments = new Bundle();
    arguments.putString(PACKAGE_NAME, packageName);
    fragment.setArguments(arguments);
    return fragment;
  }
}
