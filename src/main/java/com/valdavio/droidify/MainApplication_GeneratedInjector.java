/*
 * Interface through which the dependency injector fills in the fields of MainApplication.
 */
package com.valdavio.droidify;

public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
