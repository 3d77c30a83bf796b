/*
 * Hands out the DAOs by asking the given DroidifyDatabase for them. The singleton INSTANCE keeps
 * no state, so every DAO belongs to whichever database is passed in.
 */
package com.valdavio.core.database.di;

import com.valdavio.core.database.DroidifyDatabase;
import com.valdavio.core.database.dao.AppDao;
import com.valdavio.core.database.dao.RepoDao;

public final class DaoModule {
  public static final DaoModule INSTANCE = new DaoModule();

  public AppDao provideAppDao(DroidifyDatabase database) {
    return database.appDao();
  }

  public RepoDao provideRepoDao(DroidifyDatabase database) {
    return database.repoDao();
  }
}
