package com.valdavio.droidify.database;

import org.json.JSONObject;

/**
 * One app as one repository offers it. data is the index's app object with its "packages" (the
 * versions) added.
 */
public final class Product {
  public long repositoryId;

  public String packageName;

  public String name;

  public String summary;

  /** The suggested version (the newest if the index suggests none). */
  public long versionCode;

  public String versionName;

  public JSONObject data;
}
