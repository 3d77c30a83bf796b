package com.valdavio.droidify;

import com.valdavio.droidify.ui.appDetail.AppDetailFragment_GeneratedInjector;
import com.valdavio.droidify.ui.appList.AppListFragment_GeneratedInjector;
import com.valdavio.droidify.ui.repository.EditRepositoryFragment_GeneratedInjector;
import com.valdavio.droidify.ui.repository.RepositoryFragment_GeneratedInjector;
import com.valdavio.droidify.ui.tabsFragment.TabsFragment_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Only these five fragments get members injected from this component; another fragment needs its
 * injector listed here. Also supplies fragment view model factories.
 */
public abstract class MainApplication_HiltComponents$FragmentC implements AppDetailFragment_GeneratedInjector, AppListFragment_GeneratedInjector, EditRepositoryFragment_GeneratedInjector, RepositoryFragment_GeneratedInjector, TabsFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
