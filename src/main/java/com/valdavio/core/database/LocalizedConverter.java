/*
 * Maps a locale to one text, or to a list of texts, as JSON object text; single-text maps parse
 * back in key order.
 */
package com.valdavio.core.database;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Localized values (locale to text, or to a list of texts) as JSON objects. */
public final class LocalizedConverter {
  public String localizedStringToJson(Map<String, String> map) {
    return new JSONObject(map).toString();
  }

  public Map<String, String> jsonToLocalizedString(String json) {
    try {
      JSONObject object = new JSONObject(json);
      // LinkedHashMap keeps locales in the order the parsed object's keys are iterated.
      Map<String, String> map = new LinkedHashMap<>();
      for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
        String key = keys.next();
        map.put(key, object.getString(key));
      }
      return map;
    } catch (JSONException e) {
      // Malformed text, or a value getString cannot return, ends parsing with
      // IllegalArgumentException.
      throw new IllegalArgumentException(e);
    }
  }

  public String localizedListToJson(Map<String, List<String>> map) {
    JSONObject object = new JSONObject();
    try {
      for (Map.Entry<String, List<String>> entry : map.entrySet()) {
        // Each list becomes a JSON array, e.g. {en-US: [a, b]} gives {"en-US":["a","b"]}.
        object.put(entry.getKey(), new JSONArray(entry.getValue()));
      }
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
    return object.toString();
  }
}
