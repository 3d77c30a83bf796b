/*
 * Gets a root handler from the shared module instance; checkNotNullFromProvides throws if the
 * module returned null.
 */
package com.valdavio.installer;

import com.valdavio.installer.installers.root.RootPermissionHandler;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class InstallModule_ProvideRootPermissionHandlerFactory implements Provider<RootPermissionHandler> {
  public static RootPermissionHandler provideRootPermissionHandler() {
    return Preconditions.checkNotNullFromProvides(InstallModule.INSTANCE.provideRootPermissionHandler());
  }
}
