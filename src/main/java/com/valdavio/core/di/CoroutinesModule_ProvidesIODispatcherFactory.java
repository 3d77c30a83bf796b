/*
 * Exposes the IO CoroutineDispatcher from CoroutinesModule's INSTANCE, with no inputs.
 */
package com.valdavio.core.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class CoroutinesModule_ProvidesIODispatcherFactory implements Provider<CoroutineDispatcher> {
  public static CoroutineDispatcher providesIODispatcher() {
    // Fails with an exception here if the module yields null.
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.providesIODispatcher());
  }
}
