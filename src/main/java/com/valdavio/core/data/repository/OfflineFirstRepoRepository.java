/*
 * Mirrors the repository list of the app's Database into Room. First it drops Room repositories
 * whose id Database no longer knows, along with their apps. Then it downloads and verifies each
 * enabled repository's index through IndexReader and converts it into RepoEntity, AppEntity and
 * related rows. Every DAO call is a suspend function run through Coroutines.blocking, so syncAll
 * blocks its thread until all network and database work is done and must run off the main thread.
 * One repository's failure does not stop the others; it only turns the result false.
 */
package com.valdavio.core.data.repository;

import android.content.Context;

import com.valdavio.core.common.Coroutines;
import com.valdavio.core.data.fdroid.IndexReader;
import com.valdavio.core.database.dao.AppDao;
import com.valdavio.core.database.dao.RepoDao;
import com.valdavio.core.database.model.AntiFeatureEntity;
import com.valdavio.core.database.model.AppEntity;
import com.valdavio.core.database.model.CategoryEntity;
import com.valdavio.core.database.model.PackageEntity;
import com.valdavio.core.database.model.RepoEntity;
import com.valdavio.core.datastore.SettingsRepository;
import com.valdavio.droidify.database.Database;
import com.valdavio.droidify.database.Repository;
import com.valdavio.network.Downloader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;

/** Syncs the app database's enabled repositories into the Room store. */
public final class OfflineFirstRepoRepository {
  private final Context context;

  private final AppDao appDao;

  private final RepoDao repoDao;

  private final Downloader downloader;

  public OfflineFirstRepoRepository(Context context, AppDao appDao, RepoDao repoDao,
      SettingsRepository settingsRepository, Downloader downloader, CoroutineDispatcher dispatcher,
      CoroutineScope scope) {
    this.context = context;
    this.appDao = appDao;
    this.repoDao = repoDao;
    this.downloader = downloader;
  }

  /** True when every enabled repository was synced; deleted repositories leave Room. */
  public boolean syncAll() {
    // first takes a single snapshot of the stored repositories instead of observing the stream.
    List<RepoEntity> stored = Coroutines.blocking((s, c) -> FlowKt.first(repoDao.getRepoStream(),
        c));
    for (RepoEntity e : stored) {
      if (Database.repository(e.getId()) == null) {
        Coroutines.blocking((s, c) -> repoDao.deleteRepo(e.getId(), c));
        Coroutines.blocking((s, c) -> appDao.deleteApps(e.getId(), c));
      }
    }
    boolean synced = true;
    // Disabled repositories are skipped but still count as synced; runtime exceptions are not
    // caught and leave syncAll.
    for (Repository r : Database.repositories()) {
      try {
        if (r.enabled) {
          sync(r);
        }
      } catch (IndexReader.Failure | JSONException e) {
        synced = false;
      }
    }
    return synced;
  }

  // No etag: the Room store has its own state, so the index is always read fully.
  private void sync(Repository r) throws IndexReader.Failure, JSONException {
    IndexReader.Index index = IndexReader.read(downloader, context.getCacheDir(), r.address,
        r.fingerprint, "", r.username, r.password, null);
    // A missing repo, packages or apps section throws JSONException, which syncAll counts as a
    // failed repository.
    JSONObject repo = index.json.getJSONObject("repo");
    JSONObject packages = index.json.getJSONObject("packages");
    JSONArray apps = index.json.getJSONArray("apps");
    Map<String, AntiFeatureEntity> antiFeatures = new HashMap<>();
    Map<String, CategoryEntity> categories = new HashMap<>();
    List<AppEntity> entities = new ArrayList<>();
    for (int i = 0; i < apps.length(); i++) {
      JSONObject app = apps.getJSONObject(i);
      String name = app.getString("packageName");
      // An app with no entry under packages gets an empty version list.
      JSONArray versions = packages.has(name) ? packages.getJSONArray(name) : new JSONArray();
      List<PackageEntity> list = new ArrayList<>();
      for (int j = 0; j < versions.length(); j++) {
        list.add(new PackageEntity(versions.getJSONObject(j)));
      }
      // Keyed by id across all apps, so repeated ids collapse into one entry whose en-US label is
      // the id itself.
      for (String key : AppEntity.strings(app.optJSONArray("antiFeatures"))) {
        antiFeatures.put(key, new AntiFeatureEntity(english(key)));
      }
      for (String key : AppEntity.strings(app.optJSONArray("categories"))) {
        categories.put(key, new CategoryEntity(english(key)));
      }
      // put adds the versions into the app object itself, so both suggested and the AppEntity
      // built from app see them.
      JSONObject suggested = Database.suggested(app.put("packages", versions));
      entities.add(new AppEntity(r.id, app, list,
          suggested == null ? null : new PackageEntity(suggested)));
    }
    // An empty stored fingerprint takes the signer's from the index, so the entity records which
    // key signed it.
    RepoEntity entity = new RepoEntity(r.id, r.enabled,
        r.fingerprint.isEmpty() ? index.fingerprint : r.fingerprint, index.etag, r.username,
        r.password, r.address, AppEntity.strings(repo.optJSONArray("mirrors")),
        english(repo.optString("name")), english(repo.optString("description")), antiFeatures,
        categories, repo.optLong("timestamp"));
    Coroutines.blocking((s, c) -> repoDao.upsertRepo(entity, c));
    Coroutines.blocking((s, c) -> appDao.upsertApps(entities, c));
  }

  private static Map<String, String> english(String text) {
    return Collections.singletonMap("en-US", text);
  }

}
