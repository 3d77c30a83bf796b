/*
 * Hilt base for MainActivity. It owns the ActivityComponentManager, injects through the generated
 * injector exactly once, and ties a SavedStateHandleHolder to the activity's lifetime. The holder
 * is fetched in onCreate and cleared in onDestroy. ViewModels get Hilt's factory wrapped around
 * the default one.
 */
package com.valdavio.droidify;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects MainActivity as soon as it has a context (inside ScreenActivity's super.onCreate, after
 * the theme is set) and gives its ViewModels Hilt's factory.
 */
public abstract class Hilt_MainActivity extends ScreenActivity implements GeneratedComponentManagerHolder {
  public SavedStateHandleHolder savedStateHandleHolder;

  public final ActivityComponentManager componentManager = new ActivityComponentManager(this);

  public boolean injected = false;

  /**
   * The listener is registered in the constructor, before any context exists, so injection happens
   * when the context arrives rather than in this class's onCreate.
   */
  Hilt_MainActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Only when the application is a Hilt component manager; otherwise the holder stays null and
    // onDestroy skips clear().
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager.getSavedStateHandleHolder();
      // An invalid holder is given the activity's default ViewModel creation extras.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  /**
   * The injected flag makes a second call do nothing, so fields are never injected twice.
   */
  public void inject() {
    if (!injected) {
      injected = true;
      ((MainActivity_GeneratedInjector) generatedComponent()).injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory, so ViewModels Hilt knows are built by Hilt and others fall back
    // to the default.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
