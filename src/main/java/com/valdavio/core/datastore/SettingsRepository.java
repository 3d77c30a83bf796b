/*
 * Keeps Settings in a Preferences DataStore under the eight keys declared here. The settings flow
 * maps each preference snapshot through read(), and get() blocks for its first value. Every setter
 * goes through edit(), which blocks until updateData has applied the change. write() replaces all
 * eight keys at once and serves both SettingsMigration and importFrom. export and importFrom pass
 * whole Settings objects to the Exporter.
 */
package com.valdavio.core.datastore;

import android.net.Uri;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import com.valdavio.core.common.Coroutines;
import com.valdavio.core.common.Exporter;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Settings kept in the preference DataStore. Writes are applied before the setter returns, so a
 * screen reading right after sees the new value.
 */
public final class SettingsRepository {
  static final Preferences.Key<String> THEME = PreferencesKeys.stringKey("theme");

  static final Preferences.Key<String> INSTALLER_TYPE = PreferencesKeys.stringKey("installer_type");

  static final Preferences.Key<String> SORT_ORDER = PreferencesKeys.stringKey("sort_order");

  static final Preferences.Key<Set<String>> FAVOURITE_APPS = PreferencesKeys.stringSetKey("favourite_apps");

  static final Preferences.Key<Boolean> AUTO_SYNC = PreferencesKeys.booleanKey("auto_sync");

  static final Preferences.Key<Boolean> NOTIFY_UPDATE = PreferencesKeys.booleanKey("notify_update");

  static final Preferences.Key<Long> CLEAN_UP_INTERVAL = PreferencesKeys.longKey("clean_up_interval");

  static final Preferences.Key<Long> LAST_CLEAN_UP = PreferencesKeys.longKey("last_clean_up");

  private final DataStore<Preferences> dataStore;

  private final Exporter<Settings> exporter;

  public final Flow<Settings> settings;

  public SettingsRepository(DataStore<Preferences> dataStore, Exporter<Settings> exporter) {
    this.dataStore = dataStore;
    this.exporter = exporter;
    // Each emitted snapshot is converted by read(), so missing keys show up as DEFAULT values.
    this.settings = FlowKt.distinctUntilChanged(FlowKt.map(dataStore.getData(), (preferences, c) -> read(preferences)));
  }

  /**
   * Blocks the calling thread until the store has produced its current value.
   */
  public Settings get() {
    return Coroutines.blocking((scope, c) -> FlowKt.first(settings, c));
  }

  /**
   * Any key that is absent falls back to its DEFAULT value. An enum name that valueOf does not
   * know throws IllegalArgumentException.
   */
  static Settings read(Preferences p) {
    Settings d = Settings.DEFAULT;
    return new Settings(Settings.Theme.valueOf(or(p.get(THEME), d.theme.name())),
        Settings.InstallerType.valueOf(or(p.get(INSTALLER_TYPE), d.installerType.name())),
        Settings.SortOrder.valueOf(or(p.get(SORT_ORDER), d.sortOrder.name())),
        or(p.get(FAVOURITE_APPS), d.favouriteApps), or(p.get(AUTO_SYNC), d.autoSync),
        or(p.get(NOTIFY_UPDATE), d.notifyUpdate), or(p.get(CLEAN_UP_INTERVAL), d.cleanUpInterval),
        or(p.get(LAST_CLEAN_UP), d.lastCleanUp));
  }

  /**
   * Sets all eight keys, so every earlier stored value is overwritten, including favourites.
   */
  static void write(MutablePreferences m, Settings s) {
    m.set(THEME, s.theme.name());
    m.set(INSTALLER_TYPE, s.installerType.name());
    m.set(SORT_ORDER, s.sortOrder.name());
    m.set(FAVOURITE_APPS, s.favouriteApps);
    m.set(AUTO_SYNC, s.autoSync);
    m.set(NOTIFY_UPDATE, s.notifyUpdate);
    m.set(CLEAN_UP_INTERVAL, s.cleanUpInterval);
    m.set(LAST_CLEAN_UP, s.lastCleanUp);
  }

  private static <T> T or(T value, T fallback) {
    return value != null ? value : fallback;
  }

  /**
   * The change runs on a mutable copy of the current snapshot inside updateData, which DataStore
   * applies one update at a time. Blocking here is what lets a read right after the setter see the
   * new value.
   */
  private void edit(Consumer<MutablePreferences> change) {
    Coroutines.blocking((scope, c) -> dataStore.updateData((preferences, c2) -> {
      MutablePreferences m = preferences.toMutablePreferences();
      change.accept(m);
      return m;
    }, c));
  }

  public void setTheme(Settings.Theme theme) {
    edit(m -> m.set(THEME, theme.name()));
  }

  public void setInstallerType(Settings.InstallerType type) {
    edit(m -> m.set(INSTALLER_TYPE, type.name()));
  }

  public void setSortOrder(Settings.SortOrder order) {
    edit(m -> m.set(SORT_ORDER, order.name()));
  }

  public void setAutoSync(boolean autoSync) {
    edit(m -> m.set(AUTO_SYNC, autoSync));
  }

  public void setNotifyUpdate(boolean notifyUpdate) {
    edit(m -> m.set(NOTIFY_UPDATE, notifyUpdate));
  }

  public void setCleanUpInterval(long hours) {
    edit(m -> m.set(CLEAN_UP_INTERVAL, hours));
  }

  public void setLastCleanUp(long time) {
    edit(m -> m.set(LAST_CLEAN_UP, time));
  }

  public void toggleFavourite(String packageName) {
    edit(m -> {
      // Copies into a new HashSet before changing anything. Example: {a} toggled with a gives {},
      // since the remove succeeds; toggled then with b, the remove fails, so b is added.
      Set<String> favourites = new HashSet<>(or(m.get(FAVOURITE_APPS), Collections.emptySet()));
      if (!favourites.remove(packageName)) {
        favourites.add(packageName);
      }
      m.set(FAVOURITE_APPS, favourites);
    });
  }

  /**
   * Reads the current settings by blocking, then hands them to the exporter, whose Job the caller
   * can wait on or cancel.
   */
  public Job export(Uri target) {
    return exporter.export(get(), target);
  }

  /** Reads settings from a document and, when it could be read, replaces every value with them. */
  public Deferred<Settings> importFrom(Uri source) {
    Deferred<Settings> settings = exporter.importFrom(source);
    // A null cause means the read succeeded, so getCompleted() returns without throwing. A failed
    // or cancelled import leaves the stored settings untouched.
    settings.invokeOnCompletion(error -> {
      if (error == null) {
        edit(m -> write(m, settings.getCompleted()));
      }
      // The Kotlin handler type expects Unit as its return value.
      return kotlin.Unit.INSTANCE;
    });
    return settings;
  }
}
