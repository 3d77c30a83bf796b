package com.valdavio.droidify;

import com.valdavio.core.data.fdroid.IndexReader;
import com.valdavio.droidify.database.Database;
import com.valdavio.droidify.database.Repository;
import com.valdavio.network.Downloader;

import java.io.IOException;

import kotlinx.coroutines.Dispatchers;

import org.robolectric.RuntimeEnvironment;

import repo.RepoServer;

/** The repository stand-in, started once for all tests, and repositories of it. */
public final class TestSupport {
  private static RepoServer server;

  private TestSupport() {
  }

  public static synchronized RepoServer server() throws IOException {
    if (server == null) {
      server = RepoServer.start(0);
    }
    return server;
  }

  /** The stand-in's repository, saved in the app database, not synced. */
  public static Repository addRepository() throws IOException {
    Repository repository = new Repository();
    repository.address = server().address();
    repository.fingerprint = server().fingerprint();
    Database.saveRepository(repository);
    return repository;
  }

  /** The stand-in's repository with its index stored, as a sync leaves it. */
  public static Repository syncedRepository() throws Exception {
    Repository repository = addRepository();
    IndexReader.Index index = IndexReader.read(new Downloader(Dispatchers.getIO()),
        RuntimeEnvironment.getApplication().getCacheDir(), repository.address,
        repository.fingerprint, "", "", "", null);
    Database.applyIndex(repository, index.json);
    return repository;
  }
}
