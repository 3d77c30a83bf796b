/*
 * Keeps repositories, the apps each one offers and ignored updates in one SQLite file, opened by
 * init; every data method uses that shared static handle. Reads map cursor rows to Repository or
 * Product objects by column name and close each cursor before returning. Every write goes through
 * changed(), which bumps a counter and posts it on changes. applyIndex is the sync path: it
 * rewrites a repository row and replaces all of its product rows in one transaction. It stores
 * each app's JSON with its versions attached, so that products() and suggested() can read them
 * back later.
 */
package com.valdavio.droidify.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.lifecycle.MutableLiveData;

import com.valdavio.core.data.fdroid.IndexReader;
import com.valdavio.core.datastore.Settings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own store of repositories, the apps they offer and ignored updates. Opened once by
 * MainApplication; every write bumps {@link #changes} so that screens read again.
 */
public final class Database {
  /**
   * Null until init runs, so any query made before then throws NullPointerException.
   */
  private static SQLiteDatabase db;

  /**
   * Write counter behind changes; it is only read and bumped while the Database class lock is
   * held.
   */
  private static int version;

  /**
   * postValue delivers on the main thread and may merge several quick writes into the latest
   * value, so observers learn that something changed, not how many times.
   */
  public static final MutableLiveData<Integer> changes = new MutableLiveData<>(0);

  private Database() {
  }

  /** Opens the database of this context's app, closing one opened before. */
  public static synchronized void init(Context context) {
    // Closing the old handle first keeps a second init from leaving a connection open; this method
    // holds the same class lock as changed().
    if (db != null) {
      db.close();
    }
    // getWritableDatabase opens or creates the file on the calling thread; onCreate runs only when
    // the file is new.
    db = new SQLiteOpenHelper(context, "droidify.db", null, 1) {
      @Override
      public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE repository (_id INTEGER PRIMARY KEY AUTOINCREMENT, address TEXT NOT NULL, enabled INTEGER NOT NULL, name TEXT NOT NULL, description TEXT NOT NULL, fingerprint TEXT NOT NULL, etag TEXT NOT NULL, username TEXT NOT NULL, password TEXT NOT NULL, timestamp INTEGER NOT NULL, updated INTEGER NOT NULL)");
        // One row per package per repository. categories holds JSON array text and data holds the
        // whole app object, and both are parsed again when read.
        db.execSQL("CREATE TABLE product (repository_id INTEGER NOT NULL, package_name TEXT NOT NULL, name TEXT NOT NULL, summary TEXT NOT NULL, added INTEGER NOT NULL, updated INTEGER NOT NULL, version_code INTEGER NOT NULL, version_name TEXT NOT NULL, categories TEXT NOT NULL, data TEXT NOT NULL, PRIMARY KEY (repository_id, package_name))");
        // One row per package: when ignore_all is set, every update is skipped; otherwise only the
        // update to version_code is skipped.
        db.execSQL("CREATE TABLE ignored (package_name TEXT PRIMARY KEY, ignore_all INTEGER NOT NULL, version_code INTEGER NOT NULL)");
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      }
    }.getWritableDatabase();
  }

  private static void changed() {
    synchronized (Database.class) {
      // Pre-increment, so the first write posts 1 after the initial 0.
      changes.postValue(++version);
    }
  }

  public static List<Repository> repositories() {
    // Ordered by id, which follows insertion order because ids autoincrement.
    return repositories(db.rawQuery("SELECT * FROM repository ORDER BY _id", null));
  }

  public static Repository repository(long id) {
    List<Repository> found = repositories(db.rawQuery("SELECT * FROM repository WHERE _id = ?",
        new String[] {Long.toString(id)}));
    // Null when no row has this id, for example after deleteRepository.
    return found.isEmpty() ? null : found.get(0);
  }

  private static List<Repository> repositories(Cursor cursor) {
    List<Repository> result = new ArrayList<>();
    // Closes the cursor even when a column lookup throws.
    try (cursor) {
      while (cursor.moveToNext()) {
        Repository r = new Repository();
        r.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        r.address = string(cursor, "address");
        // Stored as 0 or 1; any nonzero value reads as true.
        r.enabled = cursor.getInt(cursor.getColumnIndexOrThrow("enabled")) != 0;
        r.name = string(cursor, "name");
        r.description = string(cursor, "description");
        r.fingerprint = string(cursor, "fingerprint");
        r.etag = string(cursor, "etag");
        r.username = string(cursor, "username");
        r.password = string(cursor, "password");
        r.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
        r.updated = cursor.getLong(cursor.getColumnIndexOrThrow("updated"));
        result.add(r);
      }
    }
    return result;
  }

  private static String string(Cursor cursor, String column) {
    return cursor.getString(cursor.getColumnIndexOrThrow(column));
  }

  /** Inserts a new repository (id 0, which then receives its id) or updates a saved one. */
  public static void saveRepository(Repository r) {
    ContentValues values = new ContentValues();
    values.put("address", r.address);
    values.put("enabled", r.enabled ? 1 : 0);
    values.put("name", r.name);
    values.put("description", r.description);
    values.put("fingerprint", r.fingerprint);
    values.put("etag", r.etag);
    values.put("username", r.username);
    values.put("password", r.password);
    values.put("timestamp", r.timestamp);
    values.put("updated", r.updated);
    // Id 0 marks an unsaved repository. insertOrThrow returns the new row id, which is written
    // back so that later saves update this row; updating an id that has no row changes nothing.
    if (r.id == 0) {
      r.id = db.insertOrThrow("repository", null, values);
    } else {
      db.update("repository", values, "_id = ?", new String[] {Long.toString(r.id)});
    }
    changed();
  }

  public static void deleteRepository(long id) {
    String[] args = {Long.toString(id)};
    db.beginTransaction();
    try {
      // Products are deleted first, in the same transaction, so either the repository and its apps
      // both disappear or, on failure, neither does.
      db.delete("product", "repository_id = ?", args);
      db.delete("repository", "_id = ?", args);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    changed();
  }

  /** Stores a synced index: the repository's metadata and, in place of its apps, the index's. */
  public static void applyIndex(Repository r, JSONObject index) throws JSONException {
    JSONObject repo = index.getJSONObject("repo");
    // Name and description keep their current values when the index omits them; timestamp becomes
    // 0 when it is missing.
    r.name = repo.optString("name", r.name);
    r.description = repo.optString("description", r.description);
    r.timestamp = repo.optLong("timestamp");
    // updated records the sync time in milliseconds and is not taken from the index.
    r.updated = System.currentTimeMillis();
    JSONArray apps = index.optJSONArray("apps");
    JSONObject packages = index.optJSONObject("packages");
    // One transaction covers both the repository row and the product rows, so a JSONException or a
    // failed insert part way through rolls all of them back.
    db.beginTransaction();
    try {
      // Must run before the product inserts: for a new repository it assigns r.id, which the rows
      // below use as repository_id.
      saveRepository(r);
      // The repository's existing apps are dropped, so an app missing from the new index
      // disappears from the list.
      db.delete("product", "repository_id = ?", new String[] {Long.toString(r.id)});
      for (int i = 0; apps != null && i < apps.length(); i++) {
        JSONObject app = apps.getJSONObject(i);
        String packageName = app.getString("packageName");
        // Versions come from the index's packages object, keyed by package name; an app with none
        // gets an empty array, so suggested() and readers of data always find a packages array.
        JSONArray versions = packages == null ? null : packages.optJSONArray(packageName);
        // This change to app goes into the stored data, so Product.data carries its versions.
        app.put("packages", versions != null ? versions : new JSONArray());
        JSONObject suggested = suggested(app);
        ContentValues values = new ContentValues();
        values.put("repository_id", r.id);
        values.put("package_name", packageName);
        values.put("name", IndexReader.localized(app, "name"));
        values.put("summary", IndexReader.localized(app, "summary"));
        values.put("added", app.optLong("added"));
        values.put("updated", app.optLong("lastUpdated"));
        // With no versions, version code 0 and an empty version name are stored.
        values.put("version_code", suggested == null ? 0 : suggested.optLong("versionCode"));
        values.put("version_name", suggested == null ? "" : suggested.optString("versionName"));
        JSONArray categories = app.optJSONArray("categories");
        // Stored as JSON text such as ["Games","Internet"], which products() matches with LIKE and
        // categories() parses.
        values.put("categories", (categories != null ? categories : new JSONArray()).toString());
        values.put("data", app.toString());
        // A package name repeated within one index breaks the primary key and throws, which rolls
        // back the whole sync.
        db.insertOrThrow("product", null, values);
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
    // Reached only when no exception escaped; saveRepository has already posted once inside the
    // transaction.
    changed();
  }

  /** The version the index suggests, else the newest one; null when there is none. */
  public static JSONObject suggested(JSONObject app) {
    JSONArray versions = app.optJSONArray("packages");
    // -1 when the app names no suggested version.
    long wanted = app.optLong("suggestedVersionCode", -1);
    JSONObject best = null;
    // Example: for versions 10, 12 and 11 with suggestion 11, the 11 entry is returned as soon as
    // it is reached; with no suggestion all are scanned and 12 is returned. A missing or empty
    // array gives null.
    for (int i = 0; versions != null && i < versions.length(); i++) {
      JSONObject v = versions.optJSONObject(i);
      if (v.optLong("versionCode") == wanted) {
        return v;
      }
      // On equal version codes the earlier entry is kept.
      if (best == null || v.optLong("versionCode") > best.optLong("versionCode")) {
        best = v;
      }
    }
    return best;
  }

  /**
   * Apps of enabled repositories, one row per package (the newest suggested version), filtered by
   * query, category and repository (each unless null or 0).
   */
  public static List<Product> products(String query, String category, long repositoryId,
      Settings.SortOrder order) {
    // Apps of disabled repositories never appear, whatever the filters.
    StringBuilder where = new StringBuilder("r.enabled != 0");
    List<String> args = new ArrayList<>();
    if (query != null && !query.isEmpty()) {
      where.append(" AND (p.name LIKE ? OR p.summary LIKE ?)");
      // Matches the query anywhere in the name or summary; SQLite's LIKE ignores ASCII case.
      args.add("%" + query + "%");
      args.add("%" + query + "%");
    }
    if (category != null) {
      where.append(" AND p.categories LIKE ?");
      // quote wraps the category in double quotes, so "Games" matches that stored array element
      // exactly and not a longer one such as "Games Extra".
      args.add("%" + JSONObject.quote(category) + "%");
    }
    // 0 means every repository.
    if (repositoryId != 0) {
      where.append(" AND p.repository_id = ?");
      args.add(Long.toString(repositoryId));
    }
    // Any order other than NAME or ADDED sorts by last update, newest first; the name breaks ties.
    String sort = order == Settings.SortOrder.NAME ? "p.name COLLATE NOCASE"
        : order == Settings.SortOrder.ADDED ? "p.added DESC" : "p.updated DESC";
    // With a single MAX aggregate, SQLite takes the bare p.* columns from the row holding the
    // maximum. Each package therefore comes from the repository offering its highest suggested
    // version code: an app at 10 in one repository and 12 in another comes back as the 12 row.
    return products(db.rawQuery("SELECT p.*, MAX(p.version_code) FROM product p JOIN repository r"
        + " ON r._id = p.repository_id WHERE " + where + " GROUP BY p.package_name ORDER BY "
        + sort + ", p.name COLLATE NOCASE", args.toArray(new String[0])));
  }

  /** The package as each enabled repository offers it. */
  public static List<Product> products(String packageName) {
    // Unlike the list query, this keeps one row per repository, with the highest suggested version
    // first; DownloadService searches these rows for a version.
    return products(db.rawQuery("SELECT p.* FROM product p JOIN repository r ON r._id ="
        + " p.repository_id WHERE r.enabled != 0 AND p.package_name = ? ORDER BY p.version_code DESC",
        new String[] {packageName}));
  }

  private static List<Product> products(Cursor cursor) {
    List<Product> result = new ArrayList<>();
    try (cursor) {
      while (cursor.moveToNext()) {
        Product p = new Product();
        p.repositoryId = cursor.getLong(cursor.getColumnIndexOrThrow("repository_id"));
        p.packageName = string(cursor, "package_name");
        p.name = string(cursor, "name");
        p.summary = string(cursor, "summary");
        p.versionCode = cursor.getLong(cursor.getColumnIndexOrThrow("version_code"));
        p.versionName = string(cursor, "version_name");
        // Parses the stored app object again; text that is not valid JSON turns into an
        // IllegalStateException.
        p.data = new JSONObject(string(cursor, "data"));
        result.add(p);
      }
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    return result;
  }

  public static int productCount(long repositoryId) {
    try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM product WHERE repository_id = ?",
        new String[] {Long.toString(repositoryId)})) {
      // COUNT always yields one row; the 0 fallback only covers an empty cursor.
      return cursor.moveToFirst() ? cursor.getInt(0) : 0;
    }
  }

  /** The categories of the enabled repositories' apps, sorted. */
  public static List<String> categories() {
    // A TreeSet removes names repeated across apps and sorts them in natural string order;
    // DISTINCT in the query only drops identical whole arrays.
    java.util.TreeSet<String> result = new java.util.TreeSet<>();
    try (Cursor cursor = db.rawQuery("SELECT DISTINCT p.categories FROM product p JOIN repository r"
        + " ON r._id = p.repository_id WHERE r.enabled != 0", null)) {
      while (cursor.moveToNext()) {
        JSONArray array = new JSONArray(cursor.getString(0));
        for (int i = 0; i < array.length(); i++) {
          result.add(array.getString(i));
        }
      }
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
    return new ArrayList<>(result);
  }

  /** Whether the update to versionCode is ignored, for this version or for all. */
  public static boolean isUpdateIgnored(String packageName, long versionCode) {
    try (Cursor cursor = db.rawQuery("SELECT ignore_all, version_code FROM ignored WHERE package_name = ?",
        new String[] {packageName})) {
      // False when the package has no row; otherwise true if all updates are ignored or the stored
      // version equals versionCode.
      return cursor.moveToFirst() && (cursor.getInt(0) != 0 || cursor.getLong(1) == versionCode);
    }
  }

  /** {ignore all (1 or 0), ignored version code (0 for none)}. */
  public static long[] ignored(String packageName) {
    try (Cursor cursor = db.rawQuery("SELECT ignore_all, version_code FROM ignored WHERE package_name = ?",
        new String[] {packageName})) {
      // {0, 0} when no row exists, which reads the same as nothing ignored.
      return cursor.moveToFirst() ? new long[] {cursor.getLong(0), cursor.getLong(1)} : new long[] {0, 0};
    }
  }

  public static void setIgnored(String packageName, boolean all, long versionCode) {
    ContentValues values = new ContentValues();
    values.put("package_name", packageName);
    values.put("ignore_all", all ? 1 : 0);
    values.put("version_code", versionCode);
    // Replaces on the package-name key, so each call overwrites the earlier choice instead of
    // adding a row.
    db.insertWithOnConflict("ignored", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    changed();
  }
}
