/*
 * Gets a Shizuku handler for the given context from the shared module instance;
 * checkNotNullFromProvides throws if the module returned null.
 */
package com.valdavio.installer;

import android.content.Context;

import com.valdavio.installer.installers.shizuku.ShizukuPermissionHandler;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class InstallModule_ProvideShizukuPermissionHandlerFactory implements Provider<ShizukuPermissionHandler> {
  public static ShizukuPermissionHandler provideShizukuPermissionHandler(Context context) {
    return Preconditions.checkNotNullFromProvides(InstallModule.INSTANCE.provideShizukuPermissionHandler(context));
  }
}
