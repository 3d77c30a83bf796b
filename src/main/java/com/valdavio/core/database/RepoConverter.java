/*
 * Converts a repository's anti-feature and category maps to JSON text and back. Each entry's
 * localized names are first encoded by LocalizedConverter into their own JSON string, and that
 * string becomes the value under the entry's key. Both read methods share names(), which undoes
 * this two-level encoding. Malformed input surfaces as IllegalArgumentException rather than
 * JSONException.
 */
package com.valdavio.core.database;

import com.valdavio.core.database.model.AntiFeatureEntity;
import com.valdavio.core.database.model.CategoryEntity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A repository's anti-feature and category definitions as JSON: key to localized names. */
public final class RepoConverter {
  private final LocalizedConverter localized = new LocalizedConverter();

  public String antiFeaturesToString(Map<String, AntiFeatureEntity> map) {
    Map<String, String> names = new LinkedHashMap<>();
    // The names map goes in as a string, not a nested object. So a key maps to JSON text inside
    // JSON text, and names() must read it back with getString.
    map.forEach((key, value) -> names.put(key, localized.localizedStringToJson(value.name)));
    return new JSONObject(names).toString();
  }

  public Map<String, AntiFeatureEntity> stringToAntiFeatures(String json) {
    Map<String, AntiFeatureEntity> map = new LinkedHashMap<>();
    names(json).forEach((key, value) -> map.put(key, new AntiFeatureEntity(value)));
    return map;
  }

  public String categoryToString(Map<String, CategoryEntity> map) {
    Map<String, String> names = new LinkedHashMap<>();
    map.forEach((key, value) -> names.put(key, localized.localizedStringToJson(value.name)));
    return new JSONObject(names).toString();
  }

  public Map<String, CategoryEntity> stringToCategory(String json) {
    Map<String, CategoryEntity> map = new LinkedHashMap<>();
    names(json).forEach((key, value) -> map.put(key, new CategoryEntity(value)));
    return map;
  }

  /**
   * Parses the outer object, then decodes each value with jsonToLocalizedString. Every value must
   * therefore be present and readable as a string. Any JSONException, from either level, is
   * rethrown wrapped in IllegalArgumentException.
   */
  private Map<String, Map<String, String>> names(String json) {
    try {
      JSONObject object = new JSONObject(json);
      Map<String, Map<String, String>> result = new LinkedHashMap<>();
      for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
        String key = keys.next();
        result.put(key, localized.jsonToLocalizedString(object.getString(key)));
      }
      return result;
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
  }
}
