/*
 * Declares the method that a component uses to inject an EditRepositoryFragment.
 */
package com.valdavio.droidify.ui.repository;

public interface EditRepositoryFragment_GeneratedInjector {
  void injectEditRepositoryFragment(EditRepositoryFragment editRepositoryFragment);
}
