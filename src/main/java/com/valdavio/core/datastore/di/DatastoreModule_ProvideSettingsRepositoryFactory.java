/*
 * Supplies SettingsRepository by combining a DataStore and an Exporter through DatastoreModule's
 * INSTANCE.
 */
package com.valdavio.core.datastore.di;

import androidx.datastore.core.DataStore;

import com.valdavio.core.common.Exporter;
import com.valdavio.core.datastore.SettingsRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class DatastoreModule_ProvideSettingsRepositoryFactory implements Provider<SettingsRepository> {
  public static SettingsRepository provideSettingsRepository(DataStore dataStore,
      Exporter exporter) {
    // A null repository from the module fails here with an exception instead of propagating.
    return Preconditions.checkNotNullFromProvides(DatastoreModule.INSTANCE.provideSettingsRepository(dataStore, exporter));
  }
}
