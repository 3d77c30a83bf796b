/*
 * Creates the CoroutineScope from a given CoroutineDispatcher by delegating to CoroutinesModule's
 * INSTANCE.
 */
package com.valdavio.core.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public abstract class CoroutinesModule_ProvidesCoroutineScopeFactory implements Provider<CoroutineScope> {
  public static CoroutineScope providesCoroutineScope(CoroutineDispatcher dispatcher) {
    // Throws if the module returns null, so consumers can rely on a non-null scope.
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.providesCoroutineScope(dispatcher));
  }
}
