/*
 * Stores and reads RepoEntity rows in the repos table through Room. The constructor builds one
 * upsert adapter and one shared delete statement against __db. The three converter fields turn
 * list and map properties into column values on write and back again on read. upsertRepo and
 * deleteRepo run their work in a database transaction on Room's coroutine executor. getRepoStream
 * returns a Flow that re-runs SELECT * whenever the repos table changes, and it finds columns by
 * name rather than by position.
 */
package com.valdavio.core.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.valdavio.core.database.CollectionConverter;
import com.valdavio.core.database.LocalizedConverter;
import com.valdavio.core.database.RepoConverter;
import com.valdavio.core.database.model.AntiFeatureEntity;
import com.valdavio.core.database.model.CategoryEntity;
import com.valdavio.core.database.model.RepoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RepoDao_Impl implements RepoDao {
  // The single database that every adapter, statement and query here is tied to; it also supplies
  // the transaction calls used by the write methods.
  public final RoomDatabase __db;

  // Built once in the constructor; Room's upsertion adapter tries the INSERT first and, if that
  // fails on a unique-key conflict, runs the UPDATE with the same entity instead.
  public final EntityUpsertionAdapter<RepoEntity> __upsertionAdapterOfRepoEntity;

  // One compiled DELETE reused across calls; each use must acquire it, bind the id and release it
  // afterwards so the next call can reuse it.
  public final SharedSQLiteStatement __preparedStmtOfDeleteRepo;

  // Each converter is created here once and shared by the insert, update and read paths, so a
  // value written with one method is read back with its inverse from the same instance.
  public final CollectionConverter __collectionConverter = new CollectionConverter();

  public final LocalizedConverter __localizedConverter = new LocalizedConverter();

  public final RepoConverter __repoConverter = new RepoConverter();

  public RepoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteRepo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite ignores the surrounding whitespace, and the single placeholder receives the repo
        // id in deleteRepo.
        final String _query = "\n"
                + "\t\t\tDELETE FROM repos\n"
                + "\t\t\tWHERE id = ?\n"
                + "\t\t";
        return _query;
      }
    };
    this.__upsertionAdapterOfRepoEntity = new EntityUpsertionAdapter<RepoEntity>(new EntityInsertionAdapter<RepoEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Thirteen placeholders, numbered 1 to 13 in the order of the column list, which bind
        // below must follow exactly.
        return "INSERT INTO `repos` (`id`,`enabled`,`fingerprint`,`etag`,`username`,`password`,`address`,`mirrors`,`name`,`description`,`antiFeatures`,`categories`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RepoEntity entity) {
        // The id is a nullable Long, so a null is bound as SQL NULL instead of being unboxed,
        // which would throw a NullPointerException.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        // SQLite has no boolean type, so enabled is stored as 1 for true and 0 for false.
        final int _tmp = entity.getEnabled() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindString(3, entity.getFingerprint());
        statement.bindString(4, entity.getEtag());
        statement.bindString(5, entity.getUsername());
        statement.bindString(6, entity.getPassword());
        statement.bindString(7, entity.getAddress());
        // The mirrors list is turned into bytes and stored as a blob, while name, description,
        // anti-features and categories become strings; getRepoStream reverses each with the
        // matching converter method.
        final byte[] _tmp_1 = __collectionConverter.listToString(entity.getMirrors());
        statement.bindBlob(8, _tmp_1);
        final String _tmp_2 = __localizedConverter.localizedStringToJson(entity.getName());
        statement.bindString(9, _tmp_2);
        final String _tmp_3 = __localizedConverter.localizedStringToJson(entity.getDescription());
        statement.bindString(10, _tmp_3);
        final String _tmp_4 = __repoConverter.antiFeaturesToString(entity.getAntiFeatures());
        statement.bindString(11, _tmp_4);
        final String _tmp_5 = __repoConverter.categoryToString(entity.getCategories());
        statement.bindString(12, _tmp_5);
        statement.bindLong(13, entity.getTimestamp());
      }
    }, new EntityDeletionOrUpdateAdapter<RepoEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The same thirteen SET placeholders as the insert, plus a fourteenth in the WHERE clause
        // that receives the id again to pick the row to overwrite.
        return "UPDATE `repos` SET `id` = ?,`enabled` = ?,`fingerprint` = ?,`etag` = ?,`username` = ?,`password` = ?,`address` = ?,`mirrors` = ?,`name` = ?,`description` = ?,`antiFeatures` = ?,`categories` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RepoEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        final int _tmp = entity.getEnabled() ? 1 : 0;
        statement.bindLong(2, _tmp);
        statement.bindString(3, entity.getFingerprint());
        statement.bindString(4, entity.getEtag());
        statement.bindString(5, entity.getUsername());
        statement.bindString(6, entity.getPassword());
        statement.bindString(7, entity.getAddress());
        final byte[] _tmp_1 = __collectionConverter.listToString(entity.getMirrors());
        statement.bindBlob(8, _tmp_1);
        final String _tmp_2 = __localizedConverter.localizedStringToJson(entity.getName());
        statement.bindString(9, _tmp_2);
        final String _tmp_3 = __localizedConverter.localizedStringToJson(entity.getDescription());
        statement.bindString(10, _tmp_3);
        final String _tmp_4 = __repoConverter.antiFeaturesToString(entity.getAntiFeatures());
        statement.bindString(11, _tmp_4);
        final String _tmp_5 = __repoConverter.categoryToString(entity.getCategories());
        statement.bindString(12, _tmp_5);
        statement.bindLong(13, entity.getTimestamp());
        // Slot 14 repeats the id binding from slot 1 for the WHERE clause; with a null id the
        // comparison id = NULL is unknown in SQL, so no row is updated.
        if (entity.getId() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getId());
        }
      }
    });
  }

  @Override
  public Object upsertRepo(final RepoEntity repoEntity, final Continuation<? super Unit> $completion) {
    // The true argument asks Room to run the callable in a transaction context, and execute
    // suspends the caller until it finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Marking success before endTransaction commits the upsert; if upsert throws, the flag is
        // never set and endTransaction rolls the change back.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfRepoEntity.upsert(repoEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteRepo(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The id is bound before the transaction begins; this acquire is paired with the release
        // in the outer finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRepo.acquire();
        _stmt.bindLong(1, id);
        try {
          __db.beginTransaction();
          try {
            // Deleting an id that matches no row changes zero rows and raises no error; the
            // returned count is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing in the outer finally returns the shared statement even when the delete or
          // the transaction throws, so later deletes can acquire it again.
          __preparedStmtOfDeleteRepo.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<RepoEntity>> getRepoStream() {
    final String _sql = "SELECT * FROM repos";
    // The query takes no arguments, hence zero bind slots; it is acquired once and reused each
    // time the flow re-runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches the repos table and re-runs call after each change to it, emitting a fresh
    // list; false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"repos"}, new Callable<List<RepoEntity>>() {
      @Override
      @NonNull
      public List<RepoEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Because columns are looked up by name, the column order that SELECT * returns does not
          // matter, and a missing column throws instead of reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfFingerprint = CursorUtil.getColumnIndexOrThrow(_cursor, "fingerprint");
          final int _cursorIndexOfEtag = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfMirrors = CursorUtil.getColumnIndexOrThrow(_cursor, "mirrors");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfAntiFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "antiFeatures");
          final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "categories");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // The list is sized to the row count so it does not grow while filling; an empty table
          // gives an empty list, not null.
          final List<RepoEntity> _result = new ArrayList<RepoEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Long _tmpId;
            // Checking isNull first keeps a NULL id as null in the entity instead of reading it as
            // a number.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            // Any nonzero value counts as enabled, so a stored 1 reads back as true and 0 as
            // false.
            _tmpEnabled = _tmp != 0;
            final String _tmpFingerprint;
            _tmpFingerprint = _cursor.getString(_cursorIndexOfFingerprint);
            final String _tmpEtag;
            _tmpEtag = _cursor.getString(_cursorIndexOfEtag);
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            final String _tmpPassword;
            _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            final List<String> _tmpMirrors;
            final byte[] _tmp_1;
            _tmp_1 = _cursor.getBlob(_cursorIndexOfMirrors);
            // Each stored blob or string goes back through the converter that wrote it, giving the
            // list and map types the entity holds.
            _tmpMirrors = __collectionConverter.stringToList(_tmp_1);
            final Map<String, String> _tmpName;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfName);
            _tmpName = __localizedConverter.jsonToLocalizedString(_tmp_2);
            final Map<String, String> _tmpDescription;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfDescription);
            _tmpDescription = __localizedConverter.jsonToLocalizedString(_tmp_3);
            final Map<String, AntiFeatureEntity> _tmpAntiFeatures;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfAntiFeatures);
            _tmpAntiFeatures = __repoConverter.stringToAntiFeatures(_tmp_4);
            final Map<String, CategoryEntity> _tmpCategories;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfCategories);
            _tmpCategories = __repoConverter.stringToCategory(_tmp_5);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final RepoEntity _item;
            _item = new RepoEntity(_tmpId,_tmpEnabled,_tmpFingerprint,_tmpEtag,_tmpUsername,_tmpPassword,_tmpAddress,_tmpMirrors,_tmpName,_tmpDescription,_tmpAntiFeatures,_tmpCategories,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even if a conversion throws partway through the
          // rows.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The query object is shared by every re-run of the flow, so it is released only when the
        // garbage collector finalizes this callable.
        _statement.release();
      }
    });
  }

  // Returns an empty list, as each converter this class uses is created in its own field.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
