/*
 * Abstract InstalledDao implementation whose only member reports an empty list of required
 * converters.
 */
package com.valdavio.core.database.dao;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class InstalledDao_Impl implements InstalledDao {
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
