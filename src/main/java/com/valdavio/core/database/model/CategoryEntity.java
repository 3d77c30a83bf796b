package com.valdavio.core.database.model;

import java.util.Map;

/** A repository's category definition: its localized names (locale to text). */
public final class CategoryEntity {
  public final Map<String, String> name;

  public CategoryEntity(Map<String, String> name) {
    this.name = name;
  }
}
