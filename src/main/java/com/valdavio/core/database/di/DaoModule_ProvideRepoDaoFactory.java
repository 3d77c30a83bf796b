/*
 * Supplies the RepoDao by asking DaoModule for it from the given DroidifyDatabase, throwing a
 * NullPointerException if the module returns null.
 */
package com.valdavio.core.database.di;

import com.valdavio.core.database.DroidifyDatabase;
import com.valdavio.core.database.dao.RepoDao;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class DaoModule_ProvideRepoDaoFactory implements Provider<RepoDao> {
  public static RepoDao provideRepoDao(DroidifyDatabase droidifyDatabase) {
    return Preconditions.checkNotNullFromProvides(DaoModule.INSTANCE.provideRepoDao(droidifyDatabase));
  }
}
