/*
 * Reads one package version from its JSON object in the index and writes it back with toJson.
 * Scalars use opt getters, so missing ones become "" or 0. Permissions come from
 * "uses-permission", an array of arrays whose first element is the permission name. toJson writes
 * each entry back as [name, null], so any later element of an entry is not kept in the round trip.
 */
package com.valdavio.core.database.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** One version of an app, as the index lists it. */
public final class PackageEntity {
  public final String versionName;

  public final long versionCode;

  public final String apkName;

  public final String hash;

  public final String hashType;

  public final long size;

  /**
   * 0 when the index gives no minSdkVersion, as with targetSdkVersion.
   */
  public final int minSdkVersion;

  public final int targetSdkVersion;

  public final String signer;

  public final List<String> permissions;

  public final long added;

  public PackageEntity(JSONObject json) throws JSONException {
    versionName = json.optString("versionName");
    versionCode = json.optLong("versionCode");
    apkName = json.optString("apkName");
    hash = json.optString("hash");
    hashType = json.optString("hashType");
    size = json.optLong("size");
    minSdkVersion = json.optInt("minSdkVersion");
    targetSdkVersion = json.optInt("targetSdkVersion");
    signer = json.optString("signer");
    permissions = new ArrayList<>();
    JSONArray uses = json.optJSONArray("uses-permission");
    for (int i = 0; uses != null && i < uses.length(); i++) {
      // Every entry must be an array with a string at index 0, otherwise JSONException ends
      // construction. Example: [["android.permission.INTERNET", null]] yields one name.
      permissions.add(uses.getJSONArray(i).getString(0));
    }
    added = json.optLong("added");
  }

  public JSONObject toJson() throws JSONException {
    JSONArray uses = new JSONArray();
    for (String permission : permissions) {
      // JSONObject.NULL keeps the two-element shape the constructor reads; only index 0 is read
      // back.
      uses.put(new JSONArray().put(permission).put(JSONObject.NULL));
    }
    return new JSONObject().put("versionName", versionName).put("versionCode", versionCode)
        .put("apkName", apkName).put("hash", hash).put("hashType", hashType).put("size", size)
        .put("minSdkVersion", minSdkVersion).put("targetSdkVersion", targetSdkVersion)
        .put("signer", signer).put("uses-permission", uses).put("added", added);
  }
}
