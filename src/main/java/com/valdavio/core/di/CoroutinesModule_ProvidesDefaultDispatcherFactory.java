/*
 * Exposes the default CoroutineDispatcher from CoroutinesModule's INSTANCE; it needs no inputs.
 */
package com.valdavio.core.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class CoroutinesModule_ProvidesDefaultDispatcherFactory implements Provider<CoroutineDispatcher> {
  public static CoroutineDispatcher providesDefaultDispatcher() {
    // The null check turns a missing dispatcher into an immediate exception.
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.providesDefaultDispatcher());
  }
}
