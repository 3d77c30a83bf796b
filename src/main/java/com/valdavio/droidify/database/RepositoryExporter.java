/*
 * Turns repositories into a JSON array and back, for export and import through JsonExporter. Only
 * address, fingerprint, credentials, enabled, name and description are carried; id, etag and
 * timestamps are left out. Imported repositories therefore have id 0, and saveRepository would
 * insert them as new rows.
 */
package com.valdavio.droidify.database;

import android.content.Context;

import com.valdavio.core.common.JsonExporter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/** Repositories (address, fingerprint, credentials, enabled) as a JSON array. */
public final class RepositoryExporter extends JsonExporter<List<Repository>> {
  public RepositoryExporter(Context context, CoroutineScope scope, CoroutineDispatcher dispatcher) {
    super(context, scope, dispatcher);
  }

  @Override
  protected String toJson(List<Repository> repositories) throws Exception {
    JSONArray array = new JSONArray();
    for (Repository r : repositories) {
      array.put(new JSONObject().put("address", r.address).put("fingerprint", r.fingerprint)
          .put("username", r.username).put("password", r.password).put("enabled", r.enabled)
          .put("name", r.name).put("description", r.description));
    }
    return array.toString();
  }

  @Override
  protected List<Repository> fromJson(String json) throws Exception {
    JSONArray array = new JSONArray(json);
    List<Repository> repositories = new ArrayList<>();
    for (int i = 0; i < array.length(); i++) {
      JSONObject o = array.getJSONObject(i);
      Repository r = new Repository();
      // address is required, and a missing one throws JSONException; other missing strings become
      // empty, and enabled defaults to true.
      r.address = o.getString("address");
      r.fingerprint = o.optString("fingerprint");
      r.username = o.optString("username");
      r.password = o.optString("password");
      r.enabled = o.optBoolean("enabled", true);
      r.name = o.optString("name");
      r.description = o.optString("description");
      repositories.add(r);
    }
    return repositories;
  }
}
