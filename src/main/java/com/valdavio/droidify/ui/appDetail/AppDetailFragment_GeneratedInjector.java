/*
 * Declares the one call that injects an AppDetailFragment's dependencies into it.
 */
package com.valdavio.droidify.ui.appDetail;

public interface AppDetailFragment_GeneratedInjector {
  void injectAppDetailFragment(AppDetailFragment appDetailFragment);
}
