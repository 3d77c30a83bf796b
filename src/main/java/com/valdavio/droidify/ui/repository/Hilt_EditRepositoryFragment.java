/*
 * Injects EditRepositoryFragment: the component passed to inject is cast to its injector interface
 * and given this object, cast to EditRepositoryFragment.
 */
package com.valdavio.droidify.ui.repository;

import com.valdavio.droidify.ui.HiltFragment;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EditRepositoryFragment extends HiltFragment {
  @Override
  protected void inject(Object component) {
    ((EditRepositoryFragment_GeneratedInjector) component).injectEditRepositoryFragment(UnsafeCasts.<EditRepositoryFragment>unsafeCast(this));
  }
}
