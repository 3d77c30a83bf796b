/*
 * Injects AppListFragment: the component passed to inject is cast to the fragment's injector
 * interface and given this object, cast to AppListFragment.
 */
package com.valdavio.droidify.ui.appList;

import com.valdavio.droidify.ui.HiltFragment;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AppListFragment extends HiltFragment {
  @Override
  protected void inject(Object component) {
    ((AppListFragment_GeneratedInjector) component).injectAppListFragment(UnsafeCasts.<AppListFragment>unsafeCast(this));
  }
}
