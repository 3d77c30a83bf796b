/*
 * Declares the one call that injects a SyncService's dependencies into it.
 */
package com.valdavio.droidify.service;

public interface SyncService_GeneratedInjector {
  void injectSyncService(SyncService syncService);
}
