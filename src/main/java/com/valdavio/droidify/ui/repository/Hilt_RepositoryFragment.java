/*
 * Injects RepositoryFragment: the component passed to inject is cast to its injector interface and
 * given this object, cast to RepositoryFragment.
 */
package com.valdavio.droidify.ui.repository;

import com.valdavio.droidify.ui.HiltFragment;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RepositoryFragment extends HiltFragment {
  @Override
  protected void inject(Object component) {
    ((RepositoryFragment_GeneratedInjector) component).injectRepositoryFragment(UnsafeCasts.<RepositoryFragment>unsafeCast(this));
  }
}
