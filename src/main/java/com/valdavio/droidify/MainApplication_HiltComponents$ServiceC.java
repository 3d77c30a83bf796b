package com.valdavio.droidify;

import com.valdavio.droidify.service.DownloadService_GeneratedInjector;
import com.valdavio.droidify.service.SyncService_GeneratedInjector;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Injects DownloadService and SyncService; no other service has an injector in this component.
 */
public abstract class MainApplication_HiltComponents$ServiceC implements DownloadService_GeneratedInjector, SyncService_GeneratedInjector, ServiceComponent, GeneratedComponent {
}
