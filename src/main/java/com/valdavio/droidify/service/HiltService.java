package com.valdavio.droidify.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * What every Hilt_<Service> shares: injection in onCreate, before the service's own onCreate code
 * runs. Each Hilt_<Service> calls its own injector.
 */
public abstract class HiltService extends Service implements GeneratedComponentManagerHolder {
  public final ServiceComponentManager componentManager = new ServiceComponentManager(this);

  public boolean injected = false;

  @Override
  public void onCreate() {
    if (!injected) {
      injected = true;
      inject(generatedComponent());
    }
    super.onCreate();
  }

  protected abstract void inject(Object component);

  @Override
  public final ServiceComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }
}
