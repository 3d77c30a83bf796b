/*
 * Builds the settings Exporter from a Context, a CoroutineScope and a CoroutineDispatcher, all
 * forwarded to DatastoreModule's INSTANCE.
 */
package com.valdavio.core.datastore.di;

import android.content.Context;

import com.valdavio.core.common.Exporter;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public abstract class DatastoreModule_ProvideSettingsExporterFactory implements Provider<Exporter> {
  public static Exporter provideSettingsExporter(Context context, CoroutineScope scope,
      CoroutineDispatcher dispatcher) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // Exporter.
    return Preconditions.checkNotNullFromProvides(DatastoreModule.INSTANCE.provideSettingsExporter(context, scope, dispatcher));
  }
}
