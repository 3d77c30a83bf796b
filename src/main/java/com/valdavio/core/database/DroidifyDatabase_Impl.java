/*
 * Builds the SQLite schema for the Room store by hand. It defines an apps table keyed by
 * repository id and package name, and a repos table with an autoincrement id, with column lists
 * expanded by columns. The open helper creates the tables on first open, and onOpen hands the
 * connection to Room and starts its invalidation tracker on both tables. Each DAO accessor wraps
 * this database in a new DAO object.
 */
package com.valdavio.core.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valdavio.core.database.dao.AppDao;
import com.valdavio.core.database.dao.AppDao_Impl;
import com.valdavio.core.database.dao.InstalledDao;
import com.valdavio.core.database.dao.InstalledDao_Impl;
import com.valdavio.core.database.dao.RepoDao;
import com.valdavio.core.database.dao.RepoDao_Impl;

/** The store as Room generates it (Room looks it up by name); Dagger asks each DAO once. */
public final class DroidifyDatabase_Impl extends DroidifyDatabase {
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 1 with identity string droidify-1, which RoomOpenHelper records and compares on
    // later opens.
    RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // The composite key lets the same package name appear once per repository.
        db.execSQL("CREATE TABLE IF NOT EXISTS `apps` (`packageName` TEXT NOT NULL"
            + columns("repoId# categories* summary description changelog translation issueTracker"
            + " sourceCode binaries name authorName authorEmail authorWebSite donate liberapayID"
            + " liberapay openCollective bitcoin litecoin flattrID suggestedVersionName"
            + " suggestedVersionCode# license webSite added# icon phoneScreenshots"
            + " sevenInchScreenshots tenInchScreenshots wearScreenshots tvScreenshots"
            + " featureGraphic promoGraphic tvBanner video lastUpdated# packages")
            + ", PRIMARY KEY(`repoId`, `packageName`))");
        // AUTOINCREMENT keeps ids of deleted repositories from being reused.
        db.execSQL("CREATE TABLE IF NOT EXISTS `repos` (`id` INTEGER PRIMARY KEY AUTOINCREMENT"
            + columns("enabled# fingerprint etag username password address mirrors* name"
            + " description antiFeatures categories timestamp#") + ")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `apps`");
        db.execSQL("DROP TABLE IF EXISTS `repos`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the open connection for Room and sets up change tracking on it, so observed
        // queries are notified after writes.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }
    }, "droidify-1");
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration
        .builder(config.context).name(config.name).callback(callback).build());
  }

  // ", `a` TEXT NOT NULL" for each name a; "a#" makes it INTEGER, "a*" BLOB.
  private static String columns(String names) {
    StringBuilder sql = new StringBuilder();
    for (String name : names.split(" ")) {
      // For example "repoId#" loses its marker and becomes , `repoId` INTEGER NOT NULL, while
      // "packages" becomes , `packages` TEXT NOT NULL.
      sql.append(", `").append(name.replaceAll("\\W", "")).append(name.endsWith("#") ? "` INTEGER"
          : name.endsWith("*") ? "` BLOB" : "` TEXT").append(" NOT NULL");
    }
    return sql.toString();
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Writes to either table make observing flows re-query, such as the repo stream read in
    // syncAll.
    return new InvalidationTracker(this, "apps", "repos");
  }

  @Override
  public void clearAllTables() {
    // Deletes rows only; tables and schema stay.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `apps`");
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `repos`");
  }

  @Override
  public AppDao appDao() {
    return new AppDao_Impl(this);
  }

  @Override
  public RepoDao repoDao() {
    return new RepoDao_Impl(this);
  }

  @Override
  public InstalledDao installedDao() {
    return new InstalledDao_Impl() {};
  }
}
