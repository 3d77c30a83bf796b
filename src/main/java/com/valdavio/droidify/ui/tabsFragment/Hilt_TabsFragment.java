/*
 * Injects TabsFragment: the component passed to inject is cast to its injector interface and given
 * this object, cast to TabsFragment.
 */
package com.valdavio.droidify.ui.tabsFragment;

import com.valdavio.droidify.ui.HiltFragment;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TabsFragment extends HiltFragment {
  @Override
  protected void inject(Object component) {
    ((TabsFragment_GeneratedInjector) component).injectTabsFragment(UnsafeCasts.<TabsFragment>unsafeCast(this));
  }
}
