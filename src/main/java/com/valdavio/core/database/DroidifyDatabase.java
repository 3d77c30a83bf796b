package com.valdavio.core.database;

import androidx.room.RoomDatabase;

import com.valdavio.core.database.dao.AppDao;
import com.valdavio.core.database.dao.InstalledDao;
import com.valdavio.core.database.dao.RepoDao;

/** The Room store of synced repositories and apps; Room builds DroidifyDatabase_Impl. */
public abstract class DroidifyDatabase extends RoomDatabase {
  public abstract AppDao appDao();

  public abstract RepoDao repoDao();

  public abstract InstalledDao installedDao();
}
