/*
 * Supplies Kotlin coroutine dispatchers for blocking IO and for CPU work. It also builds a scope
 * that runs its tasks on whichever dispatcher it is given.
 */
package com.valdavio.core.di;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class CoroutinesModule {
  public static final CoroutinesModule INSTANCE = new CoroutinesModule();

  public CoroutineDispatcher providesIODispatcher() {
    return Dispatchers.getIO();
  }

  public CoroutineDispatcher providesDefaultDispatcher() {
    return Dispatchers.getDefault();
  }

  // A supervisor job, so one failed task does not cancel the app-wide scope.
  public CoroutineScope providesCoroutineScope(CoroutineDispatcher dispatcher) {
    // Each call makes a separate scope with its own job, so cancelling one does not cancel scopes
    // from other calls.
    return CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(dispatcher));
  }
}
