/*
 * Double-checked locking on the volatile flag means concurrent broadcasts inject only once;
 * subclasses must call super.onReceive before using injected fields.
 */
package com.valdavio.installer.installers.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects the receiver from the application's component on its first broadcast.
 */
public abstract class Hilt_SessionInstallerReceiver extends BroadcastReceiver {
  /**
   * Volatile, so a thread that sees true also sees the fields that injection wrote.
   */
  public volatile boolean injected = false;

  public final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  public void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        // Rechecked under the lock in case another thread finished injecting while this one
        // waited.
        if (!injected) {
          ((SessionInstallerReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectSessionInstallerReceiver(UnsafeCasts.<SessionInstallerReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
