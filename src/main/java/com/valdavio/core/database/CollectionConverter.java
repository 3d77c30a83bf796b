/*
 * Turns a string list into UTF-8 JSON text bytes and back, keeping element order.
 */
package com.valdavio.core.database;

import org.json.JSONArray;
import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** A list of strings as the UTF-8 bytes of a JSON array. */
public final class CollectionConverter {
  public byte[] listToString(List<String> list) {
    return new JSONArray(list).toString().getBytes(StandardCharsets.UTF_8);
  }

  public List<String> stringToList(byte[] bytes) {
    try {
      JSONArray array = new JSONArray(new String(bytes, StandardCharsets.UTF_8));
      List<String> list = new ArrayList<>();
      for (int i = 0; i < array.length(); i++) {
        list.add(array.getString(i));
      }
      return list;
    } catch (JSONException e) {
      // Bytes that are not a JSON array, or an element that cannot be read as a string, fail with
      // IllegalArgumentException.
      throw new IllegalArgumentException(e);
    }
  }
}
