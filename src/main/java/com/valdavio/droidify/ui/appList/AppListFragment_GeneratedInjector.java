/*
 * Declares the one call that injects an AppListFragment's dependencies into it.
 */
package com.valdavio.droidify.ui.appList;

public interface AppListFragment_GeneratedInjector {
  void injectAppListFragment(AppListFragment appListFragment);
}
