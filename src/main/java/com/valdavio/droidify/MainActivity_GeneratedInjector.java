/*
 * Interface through which the dependency injector fills in the fields of MainActivity.
 */
package com.valdavio.droidify;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
