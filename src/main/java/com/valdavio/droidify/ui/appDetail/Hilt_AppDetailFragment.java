/*
 * Makes AppDetailFragment injectable by passing it to its injector on its first attach.
 */
package com.valdavio.droidify.ui.appDetail;

import com.valdavio.droidify.ui.HiltFragment;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_AppDetailFragment extends HiltFragment {
  @Override
  protected void inject(Object component) {
    ((AppDetailFragment_GeneratedInjector) component).injectAppDetailFragment(UnsafeCasts.<AppDetailFragment>unsafeCast(this));
  }
}
