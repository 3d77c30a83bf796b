/*
 * Holds one repository row as final fields that are set once in the constructor and read through
 * getters. No value is checked or copied. The lists and maps passed in are the very objects the
 * getters return, so changing them later changes this entity too.
 */
package com.valdavio.core.database.model;

import java.util.List;
import java.util.Map;

/** A row of the repos table: a repository with its localized name and description. */
public final class RepoEntity {
  /**
   * Boxed Long, so it can hold null; timestamp, the other number, is a primitive and cannot.
   */
  private final Long id;

  private final boolean enabled;

  private final String fingerprint;

  private final String etag;

  private final String username;

  private final String password;

  private final String address;

  /**
   * Stored as given; an empty list and null are both accepted.
   */
  private final List<String> mirrors;

  private final Map<String, String> name;

  private final Map<String, String> description;

  /**
   * RepoConverter turns this map and categories into JSON text and back, keeping only each entry's
   * localized names.
   */
  private final Map<String, AntiFeatureEntity> antiFeatures;

  private final Map<String, CategoryEntity> categories;

  private final long timestamp;

  /**
   * Assigns every argument unchanged, with no null checks or defensive copies.
   */
  public RepoEntity(Long id, boolean enabled, String fingerprint, String etag, String username,
      String password, String address, List<String> mirrors, Map<String, String> name,
      Map<String, String> description, Map<String, AntiFeatureEntity> antiFeatures,
      Map<String, CategoryEntity> categories, long timestamp) {
    this.id = id;
    this.enabled = enabled;
    this.fingerprint = fingerprint;
    this.etag = etag;
    this.username = username;
    this.password = password;
    this.address = address;
    this.mirrors = mirrors;
    this.name = name;
    this.description = description;
    this.antiFeatures = antiFeatures;
    this.categories = categories;
    this.timestamp = timestamp;
  }

  public Long getId() {
    return id;
  }

  public boolean getEnabled() {
    return enabled;
  }

  public String getFingerprint() {
    return fingerprint;
  }

  public String getEtag() {
    return etag;
  }

  public String getUsername() {
    return username;
  }

  public String getPassword() {
    return password;
  }

  public String getAddress() {
    return address;
  }

  public List<String> getMirrors() {
    return mirrors;
  }

  public Map<String, String> getName() {
    return name;
  }

  public Map<String, String> getDescription() {
    return description;
  }

  public Map<String, AntiFeatureEntity> getAntiFeatures() {
    return antiFeatures;
  }

  public Map<String, CategoryEntity> getCategories() {
    return categories;
  }

  public long getTimestamp() {
    return timestamp;
  }
}
