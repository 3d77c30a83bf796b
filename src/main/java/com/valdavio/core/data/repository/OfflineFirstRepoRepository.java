package com.valdavio.core.data.repository;

import android.content.Context;

import com.valdavio.core.database.dao.AppDao;
import com.valdavio.core.database.dao.RepoDao;
import com.valdavio.core.datastore.SettingsRepository;
import com.valdavio.network.Downloader;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/** Syncs the app database's enabled repositories into the Room store. */
public final class OfflineFirstRepoRepository {
  private final Context context;

  private final AppDao appDao;

  private final RepoDao repoDao;

  private final SettingsRepository settingsRepository;

  private final Downloader downloader;

  private final CoroutineDispatcher dispatcher;

  private final CoroutineScope scope;

  public OfflineFirstRepoRepository(Context context, AppDao appDao, RepoDao repoDao,
      SettingsRepository settingsRepository, Downloader downloader, CoroutineDispatcher dispatcher,
      CoroutineScope scope) {
    this.context = context;
    this.appDao = appDao;
    this.repoDao = repoDao;
    this.settingsRepository = settingsRepository;
    this.downloader = downloader;
    this.dispatcher = dispatcher;
    this.scope = scope;
  }

  /** True when every enabled repository was synced. */
  public boolean syncAll() {
    throw new UnsupportedOperationException("Room sync is not written yet");
  }
}
