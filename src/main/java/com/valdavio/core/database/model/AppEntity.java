/*
 * Builds one app row from an index's JSON object for that app. Plain fields are copied with opt
 * getters, so a missing one becomes "" or 0. Localized fields are gathered by localized() and
 * localizedLists() from the nested "localized" object, whose values are objects keyed by locale.
 * The optional suggested package supplies the suggested version name and code. The package list is
 * stored exactly as passed. packageName is the one field read with getString, so an object without
 * it throws JSONException.
 */
package com.valdavio.core.database.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A row of the apps table: one app as one repository's index describes it. Localized fields map a
 * locale to its text; the index's plain field, where there is one, stands under "en-US" unless
 * that locale has its own.
 */
public final class AppEntity {
  private final String packageName;

  private final long repoId;

  /**
   * Empty, never null, when the index has no "categories" array.
   */
  private final List<String> categories;

  private final Map<String, String> summary;

  private final Map<String, String> description;

  private final String changelog;

  private final String translation;

  private final String issueTracker;

  private final String sourceCode;

  private final String binaries;

  private final Map<String, String> name;

  private final String authorName;

  private final String authorEmail;

  private final String authorWebSite;

  private final String donate;

  private final String liberapayID;

  private final String liberapay;

  private final String openCollective;

  private final String bitcoin;

  private final String litecoin;

  private final String flattrID;

  private final String suggestedVersionName;

  /**
   * 0 when no suggested package was given, matching the empty suggestedVersionName.
   */
  private final long suggestedVersionCode;

  private final String license;

  private final String webSite;

  private final long added;

  private final Map<String, String> icon;

  /**
   * Screenshot maps have no "en-US" fallback from a plain field, since localizedLists reads only
   * the "localized" object.
   */
  private final Map<String, List<String>> phoneScreenshots;

  private final Map<String, List<String>> sevenInchScreenshots;

  private final Map<String, List<String>> tenInchScreenshots;

  private final Map<String, List<String>> wearScreenshots;

  private final Map<String, List<String>> tvScreenshots;

  private final Map<String, String> featureGraphic;

  private final Map<String, String> promoGraphic;

  private final Map<String, String> tvBanner;

  private final Map<String, String> video;

  private final long lastUpdated;

  /**
   * The caller's list itself, not a copy; the constructor does not check that the suggested
   * package is among these packages.
   */
  private final List<PackageEntity> packages;

  public AppEntity(long repoId, JSONObject app, List<PackageEntity> packages,
      PackageEntity suggested) throws JSONException {
    // getString throws JSONException when the key is missing, which aborts the whole entity.
    packageName = app.getString("packageName");
    this.repoId = repoId;
    categories = strings(app.optJSONArray("categories"));
    summary = localized(app, "summary");
    description = localized(app, "description");
    changelog = app.optString("changelog");
    translation = app.optString("translation");
    issueTracker = app.optString("issueTracker");
    sourceCode = app.optString("sourceCode");
    binaries = app.optString("binaries");
    name = localized(app, "name");
    authorName = app.optString("authorName");
    authorEmail = app.optString("authorEmail");
    authorWebSite = app.optString("authorWebSite");
    donate = app.optString("donate");
    liberapayID = app.optString("liberapayID");
    liberapay = app.optString("liberapay");
    openCollective = app.optString("openCollective");
    bitcoin = app.optString("bitcoin");
    litecoin = app.optString("litecoin");
    flattrID = app.optString("flattrID");
    // A null suggested package yields "" and 0 rather than null, so readers need no null check.
    suggestedVersionName = suggested == null ? "" : suggested.versionName;
    suggestedVersionCode = suggested == null ? 0 : suggested.versionCode;
    license = app.optString("license");
    webSite = app.optString("webSite");
    // optLong returns 0 for a missing or non-numeric value, the same as for lastUpdated below.
    added = app.optLong("added");
    icon = localized(app, "icon");
    phoneScreenshots = localizedLists(app, "phoneScreenshots");
    sevenInchScreenshots = localizedLists(app, "sevenInchScreenshots");
    tenInchScreenshots = localizedLists(app, "tenInchScreenshots");
    wearScreenshots = localizedLists(app, "wearScreenshots");
    tvScreenshots = localizedLists(app, "tvScreenshots");
    featureGraphic = localized(app, "featureGraphic");
    promoGraphic = localized(app, "promoGraphic");
    tvBanner = localized(app, "tvBanner");
    video = localized(app, "video");
    lastUpdated = app.optLong("lastUpdated");
    this.packages = packages;
  }

  /**
   * Returns a new list that is empty when array is null; the null check sits in the loop
   * condition, so no separate guard is needed.
   */
  public static List<String> strings(JSONArray array) throws JSONException {
    List<String> result = new ArrayList<>();
    for (int i = 0; array != null && i < array.length(); i++) {
      result.add(array.getString(i));
    }
    return result;
  }

  /**
   * Starts with the plain field under "en-US", then lets each locale's entry override it; empty
   * strings are skipped at both steps. Example:
   * {"name":"Foo","localized":{"en-US":{"name":"Bar"},"de":{"name":"Baz"}}} gives {en-US=Bar,
   * de=Baz}. Without the en-US entry under "localized", the result is {en-US=Foo, de=Baz}.
   */
  private static Map<String, String> localized(JSONObject app, String key) {
    Map<String, String> result = new LinkedHashMap<>();
    if (!app.optString(key).isEmpty()) {
      result.put("en-US", app.optString(key));
    }
    // When "localized" is absent the iterator stays null and the loop body never runs, leaving
    // only the plain-field entry, if any.
    JSONObject localized = app.optJSONObject("localized");
    for (Iterator<String> locales = localized == null ? null : localized.keys();
        locales != null && locales.hasNext(); ) {
      String locale = locales.next();
      String text = localized.optJSONObject(locale).optString(key);
      if (!text.isEmpty()) {
        result.put(locale, text);
      }
    }
    return result;
  }

  /**
   * Unlike localized(), has no plain-field fallback, and locales whose object lacks the key are
   * left out. getJSONObject throws JSONException when a locale's value is not an object.
   */
  private static Map<String, List<String>> localizedLists(JSONObject app, String key)
      throws JSONException {
    Map<String, List<String>> result = new LinkedHashMap<>();
    JSONObject localized = app.optJSONObject("localized");
    for (Iterator<String> locales = localized == null ? null : localized.keys();
        locales != null && locales.hasNext(); ) {
      String locale = locales.next();
      JSONArray list = localized.getJSONObject(locale).optJSONArray(key);
      if (list != null) {
        result.put(locale, strings(list));
      }
    }
    return result;
  }

  /**
   * These getters return the held lists and maps themselves, not copies.
   */
  public String getPackageName() { return packageName; }
  public long getRepoId() { return repoId; }
  public List<String> getCategories() { return categories; }
  public Map<String, String> getSummary() { return summary; }
  public Map<String, String> getDescription() { return description; }
  public String getChangelog() { return changelog; }
  public String getTranslation() { return translation; }
  public String getIssueTracker() { return issueTracker; }
  public String getSourceCode() { return sourceCode; }
  public String getBinaries() { return binaries; }
  public Map<String, String> getName() { return name; }
  public String getAuthorName() { return authorName; }
  public String getAuthorEmail() { return authorEmail; }
  public String getAuthorWebSite() { return authorWebSite; }
  public String getDonate() { return donate; }
  public String getLiberapayID() { return liberapayID; }
  public String getLiberapay() { return liberapay; }
  public String getOpenCollective() { return openCollective; }
  public String getBitcoin() { return bitcoin; }
  public String getLitecoin() { return litecoin; }
  public String getFlattrID() { return flattrID; }
  public String getSuggestedVersionName() { return suggestedVersionName; }
  public long getSuggestedVersionCode() { return suggestedVersionCode; }
  public String getLicense() { return license; }
  public String getWebSite() { return webSite; }
  public long getAdded() { return added; }
  public Map<String, String> getIcon() { return icon; }
  public Map<String, List<String>> getPhoneScreenshots() { return phoneScreenshots; }
  public Map<String, List<String>> getSevenInchScreenshots() { return sevenInchScreenshots; }
  public Map<String, List<String>> getTenInchScreenshots() { return tenInchScreenshots; }
  public Map<String, List<String>> getWearScreenshots() { return wearScreenshots; }
  public Map<String, List<String>> getTvScreenshots() { return tvScreenshots; }
  public Map<String, String> getFeatureGraphic() { return featureGraphic; }
  public Map<String, String> getPromoGraphic() { return promoGraphic; }
  public Map<String, String> getTvBanner() { return tvBanner; }
  public Map<String, String> getVideo() { return video; }
  public long getLastUpdated() { return lastUpdated; }
  public List<PackageEntity> getPackages() { return packages; }
}
