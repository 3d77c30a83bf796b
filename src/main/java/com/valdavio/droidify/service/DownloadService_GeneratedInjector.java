/*
 * Declares the one call that injects a DownloadService's dependencies into it.
 */
package com.valdavio.droidify.service;

public interface DownloadService_GeneratedInjector {
  void injectDownloadService(DownloadService downloadService);
}
