/*
 * Supplies the DroidifyDatabase by passing the Context to DatabaseModule, throwing a
 * NullPointerException if the module returns null, so callers never receive a null database.
 */
package com.valdavio.core.database.di;

import android.content.Context;

import com.valdavio.core.database.DroidifyDatabase;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class DatabaseModule_ProvideDroidifyDatabaseFactory implements Provider<DroidifyDatabase> {
  public static DroidifyDatabase provideDroidifyDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideDroidifyDatabase(context));
  }
}
