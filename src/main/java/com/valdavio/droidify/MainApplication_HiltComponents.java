/*
 * Declares one abstract class for each Hilt component level: singleton, activity-retained,
 * activity, fragment, service and view model. Each class gathers the injector and entry-point
 * interfaces that are resolved at that level, and each also implements GeneratedComponent. The
 * builder entry points chain the levels: the singleton level builds activity-retained and service
 * components, activity-retained builds activity components, and activity builds fragment
 * components.
 */
package com.valdavio.droidify;

import com.valdavio.core.data.fdroid.sync.workers.HiltWorkerFactoryEntryPoint;
import com.valdavio.droidify.service.DownloadService_GeneratedInjector;
import com.valdavio.droidify.service.SyncService_GeneratedInjector;
import com.valdavio.droidify.ui.appDetail.AppDetailFragment_GeneratedInjector;
import com.valdavio.droidify.ui.appList.AppListFragment_GeneratedInjector;
import com.valdavio.droidify.ui.repository.EditRepositoryFragment_GeneratedInjector;
import com.valdavio.droidify.ui.repository.RepositoryFragment_GeneratedInjector;
import com.valdavio.droidify.ui.tabsFragment.TabsFragment_GeneratedInjector;
import com.valdavio.installer.installers.session.SessionInstallerReceiver_GeneratedInjector;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public final class MainApplication_HiltComponents {
  /**
   * The class only holds the nested component types, so it is never instantiated.
   */
  private MainApplication_HiltComponents() {
  }

  /**
   * Implementing ScreenActivity.CustomUserRepositoryInjector here is what lets ScreenActivity call
   * EntryPoints.get on the application context and read the theme setting before super.onCreate
   * and its own injection.
   */
  public abstract static class SingletonC implements HiltWorkerFactoryEntryPoint, MainApplication_GeneratedInjector, ScreenActivity.CustomUserRepositoryInjector, SessionInstallerReceiver_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
  }

  /**
   * Sits between the singleton and activity levels. It exposes the builder for activity components
   * and the retained lifecycle entry point.
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
  }

  /**
   * Injects MainActivity. It also supplies the default view-model factories and the builder that
   * fragment components are created from.
   */
  public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
  }

  /**
   * Injects the tab, list, detail and repository screens that ScreenActivity places in
   * main_content.
   */
  public abstract static class FragmentC implements AppDetailFragment_GeneratedInjector, AppListFragment_GeneratedInjector, EditRepositoryFragment_GeneratedInjector, RepositoryFragment_GeneratedInjector, TabsFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
  }

  /**
   * Injects the download and sync services.
   */
  public abstract static class ServiceC implements DownloadService_GeneratedInjector, SyncService_GeneratedInjector, ServiceComponent, GeneratedComponent {
  }

  /**
   * Exposes the view-model factories through HiltViewModelFactory's entry point.
   */
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  }
}
