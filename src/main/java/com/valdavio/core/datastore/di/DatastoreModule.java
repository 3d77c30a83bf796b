/*
 * Creates the two settings stores, the settings exporter and the repository. The older store keeps
 * Settings as one UTF-8 JSON file. The preference store lives in its own file and is handed
 * SettingsMigration, so its first open can pull in the older values. Each store gets its own IO
 * scope from scope(). The preference store depends on the older one, so the older store must be
 * provided first.
 */
package com.valdavio.core.datastore.di;

import android.content.Context;

import androidx.datastore.core.DataMigration;
import androidx.datastore.core.DataStore;
import androidx.datastore.core.DataStoreFactory;
import androidx.datastore.core.Serializer;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;

import com.valdavio.core.common.Exporter;
import com.valdavio.core.common.JsonExporter;
import com.valdavio.core.datastore.Settings;
import com.valdavio.core.datastore.SettingsMigration;
import com.valdavio.core.datastore.SettingsRepository;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class DatastoreModule {
  public static final DatastoreModule INSTANCE = new DatastoreModule();

  /** The older store: the same Settings as one JSON document. */
  public DataStore<Settings> provideProtoDatastore(Context context) {
    // Reads and writes the whole Settings as JSON text through Settings.toJson and fromJson.
    Serializer<Settings> serializer = new Serializer<Settings>() {
      @Override
      public Settings getDefaultValue() {
        return Settings.DEFAULT;
      }

      @Override
      public Object readFrom(InputStream input, Continuation<? super Settings> c) {
        try {
          String text = new String(input.readAllBytes(), StandardCharsets.UTF_8);
          // An empty file reads as DEFAULT. Malformed JSON or an unknown enum name becomes an
          // IllegalStateException, which fails the read.
          return text.isEmpty() ? Settings.DEFAULT : Settings.fromJson(text);
        } catch (Exception e) {
          throw new IllegalStateException("Cannot read settings", e);
        }
      }

      @Override
      public Object writeTo(Settings settings, OutputStream output, Continuation<? super Unit> c) {
        try {
          // Writes the whole document each time, so the file always holds one complete JSON
          // object.
          output.write(settings.toJson().getBytes(StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
          throw new java.io.UncheckedIOException(e);
        }
        return Unit.INSTANCE;
      }
    };
    // No migrations and no corruption handler for the older store; the file is
    // datastore/settings_file under the app's files directory.
    return DataStoreFactory.INSTANCE.create(serializer, null, Collections.emptyList(), scope(),
        () -> new File(context.getFilesDir(), "datastore/settings_file"));
  }

  public DataStore<Preferences> providePreferenceDatastore(Context context,
      DataStore<Settings> oldDatastore) {
    DataMigration<Preferences> migration = new SettingsMigration(oldDatastore);
    // The single migration runs before the first read of the preference store, and only while that
    // store is still empty.
    return PreferenceDataStoreFactory.INSTANCE.create(null, Collections.singletonList(migration),
        scope(), () -> new File(context.getFilesDir(), "datastore/settings.preferences_pb"));
  }

  public Exporter<Settings> provideSettingsExporter(Context context, CoroutineScope scope,
      CoroutineDispatcher dispatcher) {
    // Reuses the JSON form of the older store, so exported files and that store share one format.
    return new JsonExporter<Settings>(context, scope, dispatcher) {
      @Override
      protected String toJson(Settings item) {
        return item.toJson();
      }

      @Override
      protected Settings fromJson(String json) throws Exception {
        return Settings.fromJson(json);
      }
    };
  }

  public SettingsRepository provideSettingsRepository(DataStore<Preferences> dataStore,
      Exporter<Settings> exporter) {
    return new SettingsRepository(dataStore, exporter);
  }

  private static CoroutineScope scope() {
    // A new scope on each call: the IO dispatcher plus a supervisor job, so one failed child does
    // not cancel the store's other work.
    return CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
  }
}
