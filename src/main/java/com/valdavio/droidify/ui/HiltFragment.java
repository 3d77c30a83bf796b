/*
 * The base that each Hilt_ fragment extends. It owns the fragment's component manager and, on the
 * first onAttach, hands the component to the subclass's inject, which casts it to that fragment's
 * injector. It also supplies Hilt's ViewModel factory, so `new ViewModelProvider(this)` in a
 * subclass can build ViewModels whose constructors take injected arguments.
 */
package com.valdavio.droidify.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * What every Hilt_<Fragment> shares: injection when the fragment attaches to its (Hilt) activity,
 * and Hilt's factory for its ViewModels. Each Hilt_<Fragment> calls its own injector.
 */
public abstract class HiltFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Builds and caches this fragment's component when it is first asked for.
   */
  public final FragmentComponentManager componentManager = new FragmentComponentManager(this);

  /**
   * Keeps injection to once per instance, because onAttach runs again each time the fragment is
   * re-attached.
   */
  public boolean injected = false;

  @Override
  public void onAttach(Context context) {
    // Runs first, so the fragment is attached to its host before the component is requested.
    super.onAttach(context);
    if (!injected) {
      injected = true;
      inject(generatedComponent());
    }
  }

  protected abstract void inject(Object component);

  @Override
  public final FragmentComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory; ViewModels that Hilt does not know about still go through that
    // default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
