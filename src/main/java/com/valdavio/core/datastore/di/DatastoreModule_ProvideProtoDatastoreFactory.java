/*
 * Supplies the proto DataStore for a Context by delegating to DatastoreModule's INSTANCE.
 */
package com.valdavio.core.datastore.di;

import android.content.Context;

import androidx.datastore.core.DataStore;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class DatastoreModule_ProvideProtoDatastoreFactory implements Provider<DataStore> {
  public static DataStore provideProtoDatastore(Context context) {
    // Rejects a null return with an exception rather than injecting null.
    return Preconditions.checkNotNullFromProvides(DatastoreModule.INSTANCE.provideProtoDatastore(context));
  }
}
