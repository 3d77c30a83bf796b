/*
 * Makes SyncService injectable by passing this service to its injector, once HiltService.onCreate
 * supplies the component.
 */
package com.valdavio.droidify.service;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SyncService extends HiltService {
  @Override
  protected void inject(Object component) {
    ((SyncService_GeneratedInjector) component).injectSyncService(UnsafeCasts.<SyncService>unsafeCast(this));
  }
}
