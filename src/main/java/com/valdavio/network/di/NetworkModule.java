/*
 * Builds a Downloader on the given dispatcher; the factory class calls it through INSTANCE.
 */
package com.valdavio.network.di;

import com.valdavio.network.Downloader;

import kotlinx.coroutines.CoroutineDispatcher;

public final class NetworkModule {
  public static final NetworkModule INSTANCE = new NetworkModule();

  public Downloader provideDownloader(CoroutineDispatcher dispatcher) {
    return new Downloader(dispatcher);
  }
}
