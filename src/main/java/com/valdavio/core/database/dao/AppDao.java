/*
 * App-table operations in Kotlin suspend form as seen from Java: each takes a Continuation and
 * returns Object.
 */
package com.valdavio.core.database.dao;

import com.valdavio.core.database.model.AppEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AppDao {
  Object upsertApps(List<AppEntity> apps, Continuation<? super Unit> continuation);

  Object deleteApps(long repoId, Continuation<? super Unit> continuation);
}
