/*
 * Makes DownloadService injectable by passing this service to its injector, once
 * HiltService.onCreate supplies the component.
 */
package com.valdavio.droidify.service;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DownloadService extends HiltService {
  @Override
  protected void inject(Object component) {
    ((DownloadService_GeneratedInjector) component).injectDownloadService(UnsafeCasts.<DownloadService>unsafeCast(this));
  }
}
