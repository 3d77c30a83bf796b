/*
 * Declares the method that a component uses to inject a RepositoryFragment.
 */
package com.valdavio.droidify.ui.repository;

public interface RepositoryFragment_GeneratedInjector {
  void injectRepositoryFragment(RepositoryFragment repositoryFragment);
}
