/*
 * Gets a Downloader from the shared module instance; checkNotNullFromProvides throws if the module
 * returned null.
 */
package com.valdavio.network.di;

import com.valdavio.network.Downloader;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class NetworkModule_ProvideDownloaderFactory implements Provider<Downloader> {
  public static Downloader provideDownloader(CoroutineDispatcher dispatcher) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideDownloader(dispatcher));
  }
}
