package com.valdavio.droidify.ui.repository;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects the fragment when it attaches to its (Hilt) activity, and gives its ViewModels Hilt's
 * factory.
 */
public abstract class Hilt_RepositoryFragment extends Fragment implements GeneratedComponentManagerHolder {
  public final FragmentComponentManager componentManager = new FragmentComponentManager(this);

  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    inject();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((RepositoryFragment_GeneratedInjector) generatedComponent()).injectRepositoryFragment(UnsafeCasts.<RepositoryFragment>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
