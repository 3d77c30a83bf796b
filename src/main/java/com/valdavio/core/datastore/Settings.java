/*
 * Holds the user's settings as final fields. toJson and fromJson convert them to and from a JSON
 * object whose keys are the field names, with each enum stored by its name() string. fromJson
 * takes each missing key from DEFAULT. SettingsRepository.read uses the same DEFAULT for keys
 * missing from the preference store.
 */
package com.valdavio.core.datastore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The user's settings, as the screens and workers read them. Immutable; SettingsRepository writes
 * changes.
 */
public final class Settings {
  public enum Theme { LIGHT, DARK, AMOLED, DYNAMIC_LIGHT, DYNAMIC_DARK, DYNAMIC_AMOLED }

  public enum InstallerType { SESSION, ROOT, SHIZUKU }

  public enum SortOrder { UPDATED, ADDED, NAME }

  /**
   * With this, a new install gets the light theme, the session installer, newest-updated first, no
   * favourites, both switches on, a 12-hour interval and lastCleanUp 0.
   */
  public static final Settings DEFAULT = new Settings(Theme.LIGHT, InstallerType.SESSION,
      SortOrder.UPDATED, Collections.emptySet(), true, true, 12, 0);

  public final Theme theme;

  public final InstallerType installerType;

  public final SortOrder sortOrder;

  public final Set<String> favouriteApps;

  public final boolean autoSync;

  public final boolean notifyUpdate;

  /** Hours a downloaded file is kept. */
  public final long cleanUpInterval;

  /** Milliseconds since the epoch of the last clean-up, 0 for never. */
  public final long lastCleanUp;

  public Settings(Theme theme, InstallerType installerType, SortOrder sortOrder,
      Set<String> favouriteApps, boolean autoSync, boolean notifyUpdate, long cleanUpInterval,
      long lastCleanUp) {
    this.theme = theme;
    this.installerType = installerType;
    this.sortOrder = sortOrder;
    // An unmodifiable view over the caller's set, not a copy; Collections.unmodifiableSet throws
    // NullPointerException on null.
    this.favouriteApps = Collections.unmodifiableSet(favouriteApps);
    this.autoSync = autoSync;
    this.notifyUpdate = notifyUpdate;
    this.cleanUpInterval = cleanUpInterval;
    this.lastCleanUp = lastCleanUp;
  }

  public String toJson() {
    try {
      // Enums go in as their names so fromJson can restore them with valueOf; favouriteApps
      // becomes a JSON array in the set's iteration order.
      return new JSONObject().put("theme", theme.name()).put("installerType", installerType.name())
          .put("sortOrder", sortOrder.name()).put("favouriteApps", new JSONArray(favouriteApps))
          .put("autoSync", autoSync).put("notifyUpdate", notifyUpdate)
          .put("cleanUpInterval", cleanUpInterval).put("lastCleanUp", lastCleanUp).toString();
    } catch (JSONException e) {
      // Turns the checked JSONException into an unchecked one, so toJson can be called without a
      // try block.
      throw new IllegalStateException(e);
    }
  }

  /** Missing keys keep their default values. */
  public static Settings fromJson(String text) throws JSONException {
    // A stored enum name that no longer exists makes valueOf throw IllegalArgumentException, not
    // JSONException.
    JSONObject json = new JSONObject(text);
    Set<String> favourites = new HashSet<>();
    JSONArray array = json.optJSONArray("favouriteApps");
    // The favourites go into a HashSet, so repeated names in the array collapse to one.
    for (int i = 0; array != null && i < array.length(); i++) {
      favourites.add(array.getString(i));
    }
    return new Settings(Theme.valueOf(json.optString("theme", DEFAULT.theme.name())),
        InstallerType.valueOf(json.optString("installerType", DEFAULT.installerType.name())),
        SortOrder.valueOf(json.optString("sortOrder", DEFAULT.sortOrder.name())), favourites,
        json.optBoolean("autoSync", DEFAULT.autoSync),
        json.optBoolean("notifyUpdate", DEFAULT.notifyUpdate),
        json.optLong("cleanUpInterval", DEFAULT.cleanUpInterval),
        json.optLong("lastCleanUp", DEFAULT.lastCleanUp));
  }
}
