/*
 * Gets an install manager from the shared module instance with context and settings;
 * checkNotNullFromProvides throws if the module returned null.
 */
package com.valdavio.installer;

import android.content.Context;

import com.valdavio.core.datastore.SettingsRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class InstallModule_ProvidesInstallerFactory implements Provider<InstallManager> {
  public static InstallManager providesInstaller(Context context, SettingsRepository settingsRepository) {
    return Preconditions.checkNotNullFromProvides(InstallModule.INSTANCE.providesInstaller(context, settingsRepository));
  }
}
