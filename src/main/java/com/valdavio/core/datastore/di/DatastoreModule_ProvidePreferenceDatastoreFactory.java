/*
 * Supplies the preferences DataStore by delegating to DatastoreModule's single INSTANCE, passing
 * the Context and the older DataStore through unchanged.
 */
package com.valdavio.core.datastore.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class DatastoreModule_ProvidePreferenceDatastoreFactory implements Provider<DataStore> {
  public static DataStore providePreferenceDatastore(Context context, DataStore oldDatastore) {
    // A null result from the module throws here instead of reaching injection sites.
    return Preconditions.checkNotNullFromProvides(DatastoreModule.INSTANCE.providePreferenceDatastore(context, oldDatastore));
  }
}
