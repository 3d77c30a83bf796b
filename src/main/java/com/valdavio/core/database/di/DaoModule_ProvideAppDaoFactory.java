/*
 * Supplies the AppDao by asking DaoModule for it from the given DroidifyDatabase, throwing a
 * NullPointerException if the module returns null.
 */
package com.valdavio.core.database.di;

import com.valdavio.core.database.DroidifyDatabase;
import com.valdavio.core.database.dao.AppDao;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class DaoModule_ProvideAppDaoFactory implements Provider<AppDao> {
  public static AppDao provideAppDao(DroidifyDatabase droidifyDatabase) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideAppDao(droidifyDatabase));
  }
}
