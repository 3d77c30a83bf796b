/*
 * Lets the injector fill in a TabsFragment's injected members.
 */
package com.valdavio.droidify.ui.tabsFragment;

public interface TabsFragment_GeneratedInjector {
  void injectTabsFragment(TabsFragment tabsFragment);
}
