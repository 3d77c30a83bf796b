/*
 * Moves the older JSON-backed Settings into the preference store. shouldMigrate answers true only
 * while the preferences hold no keys at all, so once the migration or any setter has written one,
 * it never runs again. migrate copies every field through SettingsRepository.write. cleanUp does
 * nothing, so the old file stays on disk.
 */
package com.valdavio.core.datastore;

import androidx.datastore.core.DataMigration;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import com.valdavio.core.common.Coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowKt;

/**
 * Copies the settings of the older JSON store into the preference store once: while the
 * preference store is still empty.
 */
public final class SettingsMigration implements DataMigration<Preferences> {
  private final DataStore<Settings> oldDatastore;

  public SettingsMigration(DataStore<Settings> oldDatastore) {
    this.oldDatastore = oldDatastore;
  }

  @Override
  public Object shouldMigrate(Preferences current, Continuation<? super Boolean> c) {
    // Answers at once with a boxed Boolean instead of suspending.
    return current.asMap().isEmpty();
  }

  @Override
  public Object migrate(Preferences current, Continuation<? super Preferences> c) {
    // Blocks the calling thread until the old store yields its first value; DataStore gives the
    // serializer's default, Settings.DEFAULT, when the old file does not exist.
    Settings old = Coroutines.blocking((scope, c2) -> FlowKt.first(oldDatastore.getData(), c2));
    MutablePreferences m = current.toMutablePreferences();
    SettingsRepository.write(m, old);
    return m;
  }

  @Override
  public Object cleanUp(Continuation<? super Unit> c) {
    return Unit.INSTANCE;
  }
}
