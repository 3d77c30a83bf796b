/*
 * Stores and removes rows of the apps table through Room. It writes AppEntity lists by upsert and
 * deletes every app that belongs to one repository. The constructor builds three statement holders
 * over the same database: an insert-or-ignore adapter, a shared delete statement, and an upsert
 * adapter that pairs a plain INSERT with an UPDATE keyed on repoId and packageName. All of the
 * entity binders share the three converter fields, which turn categories into bytes and the
 * localized, list and package fields into strings before binding. Each of the two suspend methods
 * passes its work to CoroutinesRoom.execute, and each Callable runs inside its own explicit
 * transaction.
 */
package com.valdavio.core.database.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valdavio.core.database.CollectionConverter;
import com.valdavio.core.database.LocalizedConverter;
import com.valdavio.core.database.PackageEntityConverter;
import com.valdavio.core.database.model.AppEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDao_Impl implements AppDao {
  // The database that every statement below is built against, and that upsertApps and deleteApps
  // use to open and close their transactions.
  public final RoomDatabase __db;

  // Writes rows with INSERT OR IGNORE. When a row with the same key already exists, the new one is
  // dropped without error instead of replacing the stored row.
  public final EntityInsertionAdapter<AppEntity> __insertionAdapterOfAppEntity;

  // A single reusable DELETE statement. Callers must acquire it, bind parameter 1 and release it
  // afterwards, as deleteApps does.
  public final SharedSQLiteStatement __preparedStmtOfDeleteApps;

  // Runs the INSERT first. When that fails on a key conflict, it runs the UPDATE for the same
  // entity, so an existing row is overwritten rather than skipped.
  public final EntityUpsertionAdapter<AppEntity> __upsertionAdapterOfAppEntity;

  // The converters are plain fields created once per DAO instance and shared by all three bind
  // methods; getRequiredConverters lists none of them.
  public final CollectionConverter __collectionConverter = new CollectionConverter();

  public final LocalizedConverter __localizedConverter = new LocalizedConverter();

  public final PackageEntityConverter __packageEntityConverter = new PackageEntityConverter();

  public AppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The binder below uses the same 38-column layout as the two upsert binders further down, so
    // all three must change together.
    this.__insertionAdapterOfAppEntity = new EntityInsertionAdapter<AppEntity>(__db) {
      @Override
      public String createQuery() {
        // The 38 placeholders follow the order of the column list, so bind must use matching
        // 1-based indexes. Adding a column means extending both the list and every binder.
        return "INSERT OR IGNORE INTO `apps` (`packageName`,`repoId`,`categories`,`summary`,`description`,`changelog`,`translation`,`issueTracker`,`sourceCode`,`binaries`,`name`,`authorName`,`authorEmail`,`authorWebSite`,`donate`,`liberapayID`,`liberapay`,`openCollective`,`bitcoin`,`litecoin`,`flattrID`,`suggestedVersionName`,`suggestedVersionCode`,`license`,`webSite`,`added`,`icon`,`phoneScreenshots`,`sevenInchScreenshots`,`tenInchScreenshots`,`wearScreenshots`,`tvScreenshots`,`featureGraphic`,`promoGraphic`,`tvBanner`,`video`,`lastUpdated`,`packages`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppEntity entity) {
        // Columns without a converter are bound straight from the getters with no null check
        // before binding.
        statement.bindString(1, entity.getPackageName());
        statement.bindLong(2, entity.getRepoId());
        // Categories become a byte array and are stored as a BLOB, unlike the other converted
        // columns, which are bound as text.
        final byte[] _tmp = __collectionConverter.listToString(entity.getCategories());
        statement.bindBlob(3, _tmp);
        // Each localized value is serialized to JSON text by the shared converter before it is
        // bound.
        final String _tmp_1 = __localizedConverter.localizedStringToJson(entity.getSummary());
        statement.bindString(4, _tmp_1);
        final String _tmp_2 = __localizedConverter.localizedStringToJson(entity.getDescription());
        statement.bindString(5, _tmp_2);
        statement.bindString(6, entity.getChangelog());
        statement.bindString(7, entity.getTranslation());
        statement.bindString(8, entity.getIssueTracker());
        statement.bindString(9, entity.getSourceCode());
        statement.bindString(10, entity.getBinaries());
        final String _tmp_3 = __localizedConverter.localizedStringToJson(entity.getName());
        statement.bindString(11, _tmp_3);
        statement.bindString(12, entity.getAuthorName());
        statement.bindString(13, entity.getAuthorEmail());
        statement.bindString(14, entity.getAuthorWebSite());
        statement.bindString(15, entity.getDonate());
        statement.bindString(16, entity.getLiberapayID());
        statement.bindString(17, entity.getLiberapay());
        statement.bindString(18, entity.getOpenCollective());
        statement.bindString(19, entity.getBitcoin());
        statement.bindString(20, entity.getLitecoin());
        statement.bindString(21, entity.getFlattrID());
        statement.bindString(22, entity.getSuggestedVersionName());
        statement.bindLong(23, entity.getSuggestedVersionCode());
        statement.bindString(24, entity.getLicense());
        statement.bindString(25, entity.getWebSite());
        statement.bindLong(26, entity.getAdded());
        final String _tmp_4 = __localizedConverter.localizedStringToJson(entity.getIcon());
        statement.bindString(27, _tmp_4);
        // The screenshot columns use the list variant of the localized converter, giving one JSON
        // string per screen size.
        final String _tmp_5 = __localizedConverter.localizedListToJson(entity.getPhoneScreenshots());
        statement.bindString(28, _tmp_5);
        final String _tmp_6 = __localizedConverter.localizedListToJson(entity.getSevenInchScreenshots());
        statement.bindString(29, _tmp_6);
        final String _tmp_7 = __localizedConverter.localizedListToJson(entity.getTenInchScreenshots());
        statement.bindString(30, _tmp_7);
        final String _tmp_8 = __localizedConverter.localizedListToJson(entity.getWearScreenshots());
        statement.bindString(31, _tmp_8);
        final String _tmp_9 = __localizedConverter.localizedListToJson(entity.getTvScreenshots());
        statement.bindString(32, _tmp_9);
        final String _tmp_10 = __localizedConverter.localizedStringToJson(entity.getFeatureGraphic());
        statement.bindString(33, _tmp_10);
        final String _tmp_11 = __localizedConverter.localizedStringToJson(entity.getPromoGraphic());
        statement.bindString(34, _tmp_11);
        final String _tmp_12 = __localizedConverter.localizedStringToJson(entity.getTvBanner());
        statement.bindString(35, _tmp_12);
        final String _tmp_13 = __localizedConverter.localizedStringToJson(entity.getVideo());
        statement.bindString(36, _tmp_13);
        statement.bindLong(37, entity.getLastUpdated());
        // The package list is flattened into a single string, so all of an app's packages are
        // stored inside its app row.
        final String _tmp_14 = __packageEntityConverter.entityListToString(entity.getPackages());
        statement.bindString(38, _tmp_14);
      }
    };
    // This statement is built once per DAO and reused across deleteApps calls; acquire hands out
    // its compiled form.
    this.__preparedStmtOfDeleteApps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The leading newline and tabs are only whitespace inside the SQL and do not change the
        // statement. The single placeholder is repoId.
        final String _query = "\n"
                + "\t\t\tDELETE FROM apps\n"
                + "\t\t\tWHERE repoId = ?\n"
                + "\t\t";
        return _query;
      }
    };
    // The insert and update binders here bind the same 38 values in the same order. A change to
    // one must be mirrored in the other and in the insert-or-ignore binder above.
    this.__upsertionAdapterOfAppEntity = new EntityUpsertionAdapter<AppEntity>(new EntityInsertionAdapter<AppEntity>(__db) {
      @Override
      public String createQuery() {
        // This is a plain INSERT with no conflict clause, so a duplicate key raises a constraint
        // error. The upsertion adapter takes that error as its signal to fall back to the UPDATE.
        return "INSERT INTO `apps` (`packageName`,`repoId`,`categories`,`summary`,`description`,`changelog`,`translation`,`issueTracker`,`sourceCode`,`binaries`,`name`,`authorName`,`authorEmail`,`authorWebSite`,`donate`,`liberapayID`,`liberapay`,`openCollective`,`bitcoin`,`litecoin`,`flattrID`,`suggestedVersionName`,`suggestedVersionCode`,`license`,`webSite`,`added`,`icon`,`phoneScreenshots`,`sevenInchScreenshots`,`tenInchScreenshots`,`wearScreenshots`,`tvScreenshots`,`featureGraphic`,`promoGraphic`,`tvBanner`,`video`,`lastUpdated`,`packages`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppEntity entity) {
        statement.bindString(1, entity.getPackageName());
        statement.bindLong(2, entity.getRepoId());
        final byte[] _tmp = __collectionConverter.listToString(entity.getCategories());
        statement.bindBlob(3, _tmp);
        final String _tmp_1 = __localizedConverter.localizedStringToJson(entity.getSummary());
        statement.bindString(4, _tmp_1);
        final String _tmp_2 = __localizedConverter.localizedStringToJson(entity.getDescription());
        statement.bindString(5, _tmp_2);
        statement.bindString(6, entity.getChangelog());
        statement.bindString(7, entity.getTranslation());
        statement.bindString(8, entity.getIssueTracker());
        statement.bindString(9, entity.getSourceCode());
        statement.bindString(10, entity.getBinaries());
        final String _tmp_3 = __localizedConverter.localizedStringToJson(entity.getName());
        statement.bindString(11, _tmp_3);
        statement.bindString(12, entity.getAuthorName());
        statement.bindString(13, entity.getAuthorEmail());
        statement.bindString(14, entity.getAuthorWebSite());
        statement.bindString(15, entity.getDonate());
        statement.bindString(16, entity.getLiberapayID());
        statement.bindString(17, entity.getLiberapay());
        statement.bindString(18, entity.getOpenCollective());
        statement.bindString(19, entity.getBitcoin());
        statement.bindString(20, entity.getLitecoin());
        statement.bindString(21, entity.getFlattrID());
        statement.bindString(22, entity.getSuggestedVersionName());
        statement.bindLong(23, entity.getSuggestedVersionCode());
        statement.bindString(24, entity.getLicense());
        statement.bindString(25, entity.getWebSite());
        statement.bindLong(26, entity.getAdded());
        final String _tmp_4 = __localizedConverter.localizedStringToJson(entity.getIcon());
        statement.bindString(27, _tmp_4);
        final String _tmp_5 = __localizedConverter.localizedListToJson(entity.getPhoneScreenshots());
        statement.bindString(28, _tmp_5);
        final String _tmp_6 = __localizedConverter.localizedListToJson(entity.getSevenInchScreenshots());
        statement.bindString(29, _tmp_6);
        final String _tmp_7 = __localizedConverter.localizedListToJson(entity.getTenInchScreenshots());
        statement.bindString(30, _tmp_7);
        final String _tmp_8 = __localizedConverter.localizedListToJson(entity.getWearScreenshots());
        statement.bindString(31, _tmp_8);
        final String _tmp_9 = __localizedConverter.localizedListToJson(entity.getTvScreenshots());
        statement.bindString(32, _tmp_9);
        final String _tmp_10 = __localizedConverter.localizedStringToJson(entity.getFeatureGraphic());
        statement.bindString(33, _tmp_10);
        final String _tmp_11 = __localizedConverter.localizedStringToJson(entity.getPromoGraphic());
        statement.bindString(34, _tmp_11);
        final String _tmp_12 = __localizedConverter.localizedStringToJson(entity.getTvBanner());
        statement.bindString(35, _tmp_12);
        final String _tmp_13 = __localizedConverter.localizedStringToJson(entity.getVideo());
        statement.bindString(36, _tmp_13);
        statement.bindLong(37, entity.getLastUpdated());
        final String _tmp_14 = __packageEntityConverter.entityListToString(entity.getPackages());
        statement.bindString(38, _tmp_14);
      }
    }, new EntityDeletionOrUpdateAdapter<AppEntity>(__db) {
      @Override
      public String createQuery() {
        // The row is located by the key pair repoId and packageName, bound at placeholders 39 and
        // 40 after the 38 SET values.
        return "UPDATE `apps` SET `packageName` = ?,`repoId` = ?,`categories` = ?,`summary` = ?,`description` = ?,`changelog` = ?,`translation` = ?,`issueTracker` = ?,`sourceCode` = ?,`binaries` = ?,`name` = ?,`authorName` = ?,`authorEmail` = ?,`authorWebSite` = ?,`donate` = ?,`liberapayID` = ?,`liberapay` = ?,`openCollective` = ?,`bitcoin` = ?,`litecoin` = ?,`flattrID` = ?,`suggestedVersionName` = ?,`suggestedVersionCode` = ?,`license` = ?,`webSite` = ?,`added` = ?,`icon` = ?,`phoneScreenshots` = ?,`sevenInchScreenshots` = ?,`tenInchScreenshots` = ?,`wearScreenshots` = ?,`tvScreenshots` = ?,`featureGraphic` = ?,`promoGraphic` = ?,`tvBanner` = ?,`video` = ?,`lastUpdated` = ?,`packages` = ? WHERE `repoId` = ? AND `packageName` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AppEntity entity) {
        statement.bindString(1, entity.getPackageName());
        statement.bindLong(2, entity.getRepoId());
        final byte[] _tmp = __collectionConverter.listToString(entity.getCategories());
        statement.bindBlob(3, _tmp);
        final String _tmp_1 = __localizedConverter.localizedStringToJson(entity.getSummary());
        statement.bindString(4, _tmp_1);
        final String _tmp_2 = __localizedConverter.localizedStringToJson(entity.getDescription());
        statement.bindString(5, _tmp_2);
        statement.bindString(6, entity.getChangelog());
        statement.bindString(7, entity.getTranslation());
        statement.bindString(8, entity.getIssueTracker());
        statement.bindString(9, entity.getSourceCode());
        statement.bindString(10, entity.getBinaries());
        final String _tmp_3 = __localizedConverter.localizedStringToJson(entity.getName());
        statement.bindString(11, _tmp_3);
        statement.bindString(12, entity.getAuthorName());
        statement.bindString(13, entity.getAuthorEmail());
        statement.bindString(14, entity.getAuthorWebSite());
        statement.bindString(15, entity.getDonate());
        statement.bindString(16, entity.getLiberapayID());
        statement.bindString(17, entity.getLiberapay());
        statement.bindString(18, entity.getOpenCollective());
        statement.bindString(19, entity.getBitcoin());
        statement.bindString(20, entity.getLitecoin());
        statement.bindString(21, entity.getFlattrID());
        statement.bindString(22, entity.getSuggestedVersionName());
        statement.bindLong(23, entity.getSuggestedVersionCode());
        statement.bindString(24, entity.getLicense());
        statement.bindString(25, entity.getWebSite());
        statement.bindLong(26, entity.getAdded());
        final String _tmp_4 = __localizedConverter.localizedStringToJson(entity.getIcon());
        statement.bindString(27, _tmp_4);
        final String _tmp_5 = __localizedConverter.localizedListToJson(entity.getPhoneScreenshots());
        statement.bindString(28, _tmp_5);
        final String _tmp_6 = __localizedConverter.localizedListToJson(entity.getSevenInchScreenshots());
        statement.bindString(29, _tmp_6);
        final String _tmp_7 = __localizedConverter.localizedListToJson(entity.getTenInchScreenshots());
        statement.bindString(30, _tmp_7);
        final String _tmp_8 = __localizedConverter.localizedListToJson(entity.getWearScreenshots());
        statement.bindString(31, _tmp_8);
        final String _tmp_9 = __localizedConverter.localizedListToJson(entity.getTvScreenshots());
        statement.bindString(32, _tmp_9);
        final String _tmp_10 = __localizedConverter.localizedStringToJson(entity.getFeatureGraphic());
        statement.bindString(33, _tmp_10);
        final String _tmp_11 = __localizedConverter.localizedStringToJson(entity.getPromoGraphic());
        statement.bindString(34, _tmp_11);
        final String _tmp_12 = __localizedConverter.localizedStringToJson(entity.getTvBanner());
        statement.bindString(35, _tmp_12);
        final String _tmp_13 = __localizedConverter.localizedStringToJson(entity.getVideo());
        statement.bindString(36, _tmp_13);
        statement.bindLong(37, entity.getLastUpdated());
        final String _tmp_14 = __packageEntityConverter.entityListToString(entity.getPackages());
        statement.bindString(38, _tmp_14);
        // For example, with repoId 7 and packageName "org.example", 7 is bound at 2 and 39 and
        // "org.example" at 1 and 40. The key columns are therefore rewritten with their own
        // values, and the WHERE clause matches exactly the row being updated.
        statement.bindLong(39, entity.getRepoId());
        statement.bindString(40, entity.getPackageName());
      }
    });
  }

  // Writes the whole list in one transaction, inserting each entity or updating it on a key
  // conflict. Passing true as the second argument makes CoroutinesRoom treat the Callable as
  // transactional work. The returned Object is the coroutine result rather than a plain value.
  @Override
  public Object upsertApps(final List<AppEntity> apps, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the batch atomic. If upsert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row written so
        // far in this call.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfAppEntity.upsert(apps);
          // This must come after upsert and before endTransaction; without it, endTransaction
          // would discard the writes. An empty list still opens and commits a transaction that
          // changes nothing.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes every app row whose repoId matches. Matching zero rows is not an error, and the call
  // still completes normally with Unit.
  @Override
  public Object deleteApps(final long repoId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction opens. The outer
        // finally then hands it back even when the delete throws, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteApps.acquire();
        _stmt.bindLong(1, repoId);
        try {
          __db.beginTransaction();
          try {
            // Runs the DELETE; the count of affected rows it returns is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release runs only after the nested finally has already ended the transaction, so the
          // statement is never returned while the transaction is still open.
          __preparedStmtOfDeleteApps.release(_stmt);
        }
      }
    }, $completion);
  }

  // Reports no converter classes; the three converters this DAO uses are created as its own fields
  // instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
