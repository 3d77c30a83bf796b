package com.valdavio.core.common;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs a suspending call to its end on the calling thread, for Java callers already off the main
 * thread (or on it, where the call is quick).
 */
public final class Coroutines {
  private Coroutines() {
  }

  public static <T> T blocking(Function2<CoroutineScope, Continuation<? super T>, Object> block) {
    try {
      return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      throw new IllegalStateException(e);
    }
  }
}
