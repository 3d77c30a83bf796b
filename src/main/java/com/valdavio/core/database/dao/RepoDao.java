/*
 * Repository-table access: upsert and delete are suspend calls that take a Continuation, while
 * getRepoStream returns a Flow of every stored repository.
 */
package com.valdavio.core.database.dao;

import com.valdavio.core.database.model.RepoEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface RepoDao {
  Object upsertRepo(RepoEntity repoEntity, Continuation<? super Unit> continuation);

  Flow<List<RepoEntity>> getRepoStream();

  Object deleteRepo(long id, Continuation<? super Unit> continuation);
}
