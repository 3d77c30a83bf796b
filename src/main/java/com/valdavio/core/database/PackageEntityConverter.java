package com.valdavio.core.database;

import com.valdavio.core.database.model.PackageEntity;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

/** An app's versions as a JSON array in the index's own form. */
public final class PackageEntityConverter {
  public String entityListToString(List<PackageEntity> packages) {
    JSONArray array = new JSONArray();
    try {
      for (PackageEntity entity : packages) {
        array.put(entity.toJson());
      }
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
    return array.toString();
  }
}
