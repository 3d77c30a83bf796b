/*
 * Checks, in order, that the Shizuku app is installed, that its service answers, and that this app
 * holds its permission. request asks for the permission and hands the answer to a callback once.
 */
package com.valdavio.installer.installers.shizuku;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.function.Consumer;

import rikka.shizuku.Shizuku;

/** Reports whether the Shizuku service runs and has granted its permission, and asks for it. */
public final class ShizukuPermissionHandler {
  public enum State { NOT_INSTALLED, NOT_RUNNING, DENIED, GRANTED }

  private static final String SHIZUKU_PACKAGE = "moe.shizuku.privileged.api";

  private static final int REQUEST_CODE = 1001;

  private final Context context;

  public ShizukuPermissionHandler(Context context) {
    this.context = context;
  }

  public State state() {
    try {
      // Only the thrown exception matters; the package info itself is unused.
      context.getPackageManager().getPackageInfo(SHIZUKU_PACKAGE, 0);
    } catch (PackageManager.NameNotFoundException e) {
      return State.NOT_INSTALLED;
    }
    if (!Shizuku.pingBinder()) {
      return State.NOT_RUNNING;
    }
    return Shizuku.checkSelfPermission() == PackageManager.PERMISSION_GRANTED ? State.GRANTED
        : State.DENIED;
  }

  /** Asks the running service for its permission; result receives whether it was granted. */
  public void request(Consumer<Boolean> result) {
    // Registered before asking so a quick answer isn't missed; it removes itself only on this
    // class's request code, so answers to other requests pass by.
    Shizuku.addRequestPermissionResultListener(new Shizuku.OnRequestPermissionResultListener() {
      @Override
      public void onRequestPermissionResult(int requestCode, int grantResult) {
        if (requestCode == REQUEST_CODE) {
          Shizuku.removeRequestPermissionResultListener(this);
          result.accept(grantResult == PackageManager.PERMISSION_GRANTED);
        }
      }
    });
    Shizuku.requestPermission(REQUEST_CODE);
  }
}
