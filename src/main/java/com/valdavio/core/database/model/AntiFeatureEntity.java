package com.valdavio.core.database.model;

import java.util.Map;

/** A repository's anti-feature definition: its localized names (locale to text). */
public final class AntiFeatureEntity {
  public final Map<String, String> name;

  public AntiFeatureEntity(Map<String, String> name) {
    this.name = name;
  }
}
