/*
 * Builds and wires the app's dependency graph as a tree of nested Hilt components. A single
 * application-wide SingletonCImpl owns long-lived objects such as the settings repository,
 * database, downloader and install manager, and it hands out builders for activity-retained,
 * activity, fragment, view-model and service components, each of which keeps references to its
 * parents. Every component creates objects through a SwitchingProvider whose integer id picks one
 * case of a switch, and that case reaches back into the parent's provider fields for shared
 * dependencies. Providers wrapped in DoubleCheck or SingleCheck cache their first result, while
 * unwrapped ones build a fresh object on every get. Components must be built top-down, since every
 * child constructor takes its already-built parents.
 */
package com.valdavio.droidify;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.fragment.app.Fragment;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.valdavio.core.common.Exporter;
import com.valdavio.core.data.fdroid.sync.workers.SyncWorker;
import com.valdavio.core.data.repository.OfflineFirstRepoRepository;
import com.valdavio.core.database.DroidifyDatabase;
import com.valdavio.core.database.dao.AppDao;
import com.valdavio.core.database.dao.RepoDao;
import com.valdavio.core.database.di.DaoModule_ProvideAppDaoFactory;
import com.valdavio.core.database.di.DaoModule_ProvideRepoDaoFactory;
import com.valdavio.core.database.di.DatabaseModule_ProvideDroidifyDatabaseFactory;
import com.valdavio.core.datastore.SettingsRepository;
import com.valdavio.core.datastore.di.DatastoreModule_ProvidePreferenceDatastoreFactory;
import com.valdavio.core.datastore.di.DatastoreModule_ProvideProtoDatastoreFactory;
import com.valdavio.core.datastore.di.DatastoreModule_ProvideSettingsExporterFactory;
import com.valdavio.core.datastore.di.DatastoreModule_ProvideSettingsRepositoryFactory;
import com.valdavio.core.di.CoroutinesModule_ProvidesCoroutineScopeFactory;
import com.valdavio.core.di.CoroutinesModule_ProvidesDefaultDispatcherFactory;
import com.valdavio.core.di.CoroutinesModule_ProvidesIODispatcherFactory;
import com.valdavio.droidify.database.RepositoryExporter;
import com.valdavio.droidify.service.DownloadService;
import com.valdavio.droidify.service.DownloadService_MembersInjector;
import com.valdavio.droidify.service.SyncService;
import com.valdavio.droidify.service.SyncService_MembersInjector;
import com.valdavio.droidify.ui.appDetail.AppDetailFragment;
import com.valdavio.droidify.ui.appDetail.AppDetailViewModel;
import com.valdavio.droidify.ui.appDetail.AppDetailViewModel_HiltModules;
import com.valdavio.droidify.ui.appList.AppListFragment;
import com.valdavio.droidify.ui.appList.AppListViewModel;
import com.valdavio.droidify.ui.appList.AppListViewModel_HiltModules;
import com.valdavio.droidify.ui.favourites.FavouritesViewModel;
import com.valdavio.droidify.ui.favourites.FavouritesViewModel_HiltModules;
import com.valdavio.droidify.ui.repository.EditRepositoryFragment;
import com.valdavio.droidify.ui.repository.EditRepositoryFragment_MembersInjector;
import com.valdavio.droidify.ui.repository.RepositoryFragment;
import com.valdavio.droidify.ui.repository.RepositoryViewModel;
import com.valdavio.droidify.ui.repository.RepositoryViewModel_HiltModules;
import com.valdavio.droidify.ui.settings.SettingsViewModel;
import com.valdavio.droidify.ui.settings.SettingsViewModel_HiltModules;
import com.valdavio.droidify.ui.tabsFragment.TabsFragment;
import com.valdavio.droidify.ui.tabsFragment.TabsViewModel;
import com.valdavio.droidify.ui.tabsFragment.TabsViewModel_HiltModules;
import com.valdavio.droidify.work.CleanUpWorker;
import com.valdavio.installer.InstallManager;
import com.valdavio.installer.InstallModule_ProvideRootPermissionHandlerFactory;
import com.valdavio.installer.InstallModule_ProvideShizukuPermissionHandlerFactory;
import com.valdavio.installer.InstallModule_ProvidesInstallerFactory;
import com.valdavio.installer.installers.root.RootPermissionHandler;
import com.valdavio.installer.installers.session.SessionInstallerReceiver;
import com.valdavio.installer.installers.session.SessionInstallerReceiver_MembersInjector;
import com.valdavio.installer.installers.shizuku.ShizukuPermissionHandler;
import com.valdavio.network.Downloader;
import com.valdavio.network.di.NetworkModule_ProvideDownloaderFactory;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

/**
 * Entry point type, never instantiated itself; it only exposes builder() for creating the root
 * component.
 */
public abstract class DaggerMainApplication_HiltComponents_SingletonC {
  /**
   * Returns a fresh Builder on each call and caches nothing, so two builders yield two independent
   * graphs with separate singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one required module before the root component exists.
   */
  public static final class Builder {
    /**
     * Supplies the application Context that every context-dependent provider below reads through
     * ApplicationContextModule_ProvideContextFactory.
     */
    public ApplicationContextModule applicationContextModule;

    /**
     * Rejects null at once via checkNotNull, so a null module fails at this call and not later
     * inside a provider.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Throws if applicationContextModule was never set. On success it constructs the root, whose
     * constructor wires all providers but builds no dependency yet.
     */
    public MainApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Creates the activity-retained component, which is the parent of both the activity and the
   * view-model components.
   */
  public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    /**
     * Mandatory input: build() refuses to proceed until this holder has been set through the
     * setter below.
     */
    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Each build() returns a new ActivityRetainedCImpl with its own cached lifecycle, sharing only
     * the singleton passed in at construction.
     */
    @Override
    public MainApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Child builder created by ActivityRetainedCImpl.activityComponentBuilder(). The two parent
   * references are fixed at construction, and only the Activity is supplied later.
   */
  public static final class ActivityCBuilder implements ActivityComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Null until activity(...) is called; build() checks it before constructing.
     */
    public Activity activity;

    public ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public MainApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Created by ActivityCImpl.fragmentComponentBuilder() and carries all three ancestors, so
   * fragment injection can reach singleton providers and the activity's view-model factory.
   */
  public static final class FragmentCBuilder implements FragmentComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public Fragment fragment;

    public FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * The Fragment must have been set first; building without it throws from
     * checkBuilderRequirement.
     */
    @Override
    public MainApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Produces the component that constructs Hilt view models; both inputs below must be set before
   * build().
   */
  public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Becomes ViewModelCImpl.savedStateHandle, the handle passed to each view model that takes
     * one.
     */
    public SavedStateHandle savedStateHandle;

    public ViewModelLifecycle viewModelLifecycle;

    public ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * The two checks run in this order, so when neither input is set the error names
     * SavedStateHandle first.
     */
    @Override
    public MainApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Service components hang directly off the singleton, with no activity or retained scope in
   * between.
   */
  public static final class ServiceCBuilder implements ServiceComponentBuilder {
    public final SingletonCImpl singletonCImpl;

    public Service service;

    public ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * The Service must be set first. Each call yields a new ServiceCImpl, which holds no cached
     * state of its own.
     */
    @Override
    public MainApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Builds the six view models this graph knows about. It is created by the ViewModelCBuilder that
   * ActivityCImpl passes into the view-model factory.
   */
  public static final class ViewModelCImpl extends MainApplication_HiltComponents.ViewModelC {
    public final SavedStateHandle savedStateHandle;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Field initialisers run before the constructor body, so this self-reference is already set
     * when initialize hands it to each SwitchingProvider.
     */
    public final ViewModelCImpl viewModelCImpl = this;

    /**
     * None of these six providers is wrapped in DoubleCheck, so every get() constructs a new view
     * model instance.
     */
    public Provider<AppDetailViewModel> appDetailViewModelProvider;

    public Provider<AppListViewModel> appListViewModelProvider;

    public Provider<FavouritesViewModel> favouritesViewModelProvider;

    public Provider<RepositoryViewModel> repositoryViewModelProvider;

    public Provider<SettingsViewModel> settingsViewModelProvider;

    public Provider<TabsViewModel> tabsViewModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;
      // Runs after the fields above are assigned, because the providers created in initialize read
      // savedStateHandle and the parents whenever get() is called.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 to 5 must match the case labels in SwitchingProvider.get(). Swapping two ids would
      // hand out the wrong view model behind an unchecked cast, and the error would appear only at
      // the caller as a ClassCastException.
      this.appDetailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.appListViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.favouritesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.repositoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.tabsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
    }

    /**
     * Lookup table the Hilt view-model factory uses to find a provider for a requested view model
     * class.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class-name strings, and LazyClassKeyMap turns a Class lookup into
      // a name lookup, so building the map does not load the view model classes. The raw Provider
      // casts let the typed providers fit the map's value type. The six entries match the expected
      // size of six.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(6).put(LazyClassKeyProvider.com_valdavio_droidify_ui_appDetail_AppDetailViewModel, ((Provider) appDetailViewModelProvider)).put(LazyClassKeyProvider.com_valdavio_droidify_ui_appList_AppListViewModel, ((Provider) appListViewModelProvider)).put(LazyClassKeyProvider.com_valdavio_droidify_ui_favourites_FavouritesViewModel, ((Provider) favouritesViewModelProvider)).put(LazyClassKeyProvider.com_valdavio_droidify_ui_repository_RepositoryViewModel, ((Provider) repositoryViewModelProvider)).put(LazyClassKeyProvider.com_valdavio_droidify_ui_settings_SettingsViewModel, ((Provider) settingsViewModelProvider)).put(LazyClassKeyProvider.com_valdavio_droidify_ui_tabsFragment_TabsViewModel, ((Provider) tabsViewModelProvider)).build());
    }

    /**
     * Empty because none of the listed view models is built through an assisted factory, so the
     * factory treats all of them as plain providers.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * Holds the string keys for the map above. Each value must equal the class's getName(), or the
     * lookup for that view model misses.
     */
    public abstract static class LazyClassKeyProvider {
      public static String com_valdavio_droidify_ui_tabsFragment_TabsViewModel = "com.valdavio.droidify.ui.tabsFragment.TabsViewModel";

      public static String com_valdavio_droidify_ui_favourites_FavouritesViewModel = "com.valdavio.droidify.ui.favourites.FavouritesViewModel";

      public static String com_valdavio_droidify_ui_appList_AppListViewModel = "com.valdavio.droidify.ui.appList.AppListViewModel";

      public static String com_valdavio_droidify_ui_repository_RepositoryViewModel = "com.valdavio.droidify.ui.repository.RepositoryViewModel";

      public static String com_valdavio_droidify_ui_appDetail_AppDetailViewModel = "com.valdavio.droidify.ui.appDetail.AppDetailViewModel";

      public static String com_valdavio_droidify_ui_settings_SettingsViewModel = "com.valdavio.droidify.ui.settings.SettingsViewModel";
    }

    /**
     * One provider class serves all six view models; the id chosen at construction selects the
     * constructor call made at get() time.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ViewModelCImpl viewModelCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Dependencies come from the singleton's cached providers, so an AppDetailViewModel and a
       * SettingsViewModel receive the same SettingsRepository instance. The SavedStateHandle comes
       * from this view-model component.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.valdavio.droidify.ui.appDetail.AppDetailViewModel 
          // The first installer request runs case 11 on the singleton, which itself needs the
          // settings repository. The first AppDetailViewModel may therefore build the whole
          // settings chain before returning.
          return (T) new AppDetailViewModel(singletonCImpl.providesInstallerProvider.get(), singletonCImpl.provideSettingsRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          case 1: // com.valdavio.droidify.ui.appList.AppListViewModel 
          return (T) new AppListViewModel(singletonCImpl.provideSettingsRepositoryProvider.get());

          case 2: // com.valdavio.droidify.ui.favourites.FavouritesViewModel 
          return (T) new FavouritesViewModel(singletonCImpl.provideSettingsRepositoryProvider.get());

          case 3: // com.valdavio.droidify.ui.repository.RepositoryViewModel 
          // Needs only the handle and no singleton dependencies.
          return (T) new RepositoryViewModel(viewModelCImpl.savedStateHandle);

          case 4: // com.valdavio.droidify.ui.settings.SettingsViewModel 
          return (T) new SettingsViewModel(singletonCImpl.provideSettingsRepositoryProvider.get(), singletonCImpl.provideShizukuPermissionHandlerProvider.get(), singletonCImpl.repositoryExporterProvider.get());

          case 5: // com.valdavio.droidify.ui.tabsFragment.TabsViewModel 
          return (T) new TabsViewModel(singletonCImpl.provideSettingsRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

          // Reached only when the constructor was given an id outside 0 to 5; the bad id is
          // carried in the error.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Scope between the singleton and activities; it owns the lifecycle object that retained-scoped
   * code observes.
   */
  public static final class ActivityRetainedCImpl extends MainApplication_HiltComponents.ActivityRetainedC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Wrapped in DoubleCheck, so one lifecycle object exists per retained component however many
     * times it is requested.
     */
    public Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;
      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    public final void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // The lifecycle is not built until it is first requested through
      // getActivityRetainedLifecycle().
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Each call returns a new builder bound to this retained component, so all activity components
     * built from it share its lifecycle.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * The first call creates the lifecycle via case 0 below; later calls return that cached
     * instance.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Has a single case but keeps the same id-and-switch layout as the other SwitchingProviders.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity-scoped component with no providers of its own. It is the source of the view-model
   * factory and of fragment components.
   */
  public static final class ActivityCImpl extends MainApplication_HiltComponents.ActivityC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Builds a new factory on every call, pairing the class-key map with a fresh ViewModelCBuilder
     * tied to this activity's retained component. Fragments reuse this method through
     * FragmentCImpl.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Returns a raw Map so the string-keyed LazyClassKeyMap can be passed where the factory
     * expects its key map. The values come from each view model's KeyModule.
     */
    public Map getViewModelKeys() {
      // Must list the same six classes as ViewModelCImpl.getHiltViewModelMap. A class listed here
      // but missing there would be advertised as a Hilt view model with no provider behind it.
      return LazyClassKeyMap.<Object>of(ImmutableMap.<String, Object>builderWithExpectedSize(6).put(LazyClassKeyProvider.com_valdavio_droidify_ui_appDetail_AppDetailViewModel, AppDetailViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valdavio_droidify_ui_appList_AppListViewModel, AppListViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valdavio_droidify_ui_favourites_FavouritesViewModel, FavouritesViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valdavio_droidify_ui_repository_RepositoryViewModel, RepositoryViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valdavio_droidify_ui_settings_SettingsViewModel, SettingsViewModel_HiltModules.KeyModule.provide()).put(LazyClassKeyProvider.com_valdavio_droidify_ui_tabsFragment_TabsViewModel, TabsViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * Each fragment gets its own FragmentCImpl, all sharing this activity component as parent.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    /**
     * Sets the installer through ScreenActivity_MembersInjector, which accepts the MainActivity
     * instance. MainActivity therefore holds the same singleton InstallManager used by services
     * and view models.
     */
    public final MainActivity injectMainActivity2(MainActivity instance) {
      ScreenActivity_MembersInjector.injectInstaller(instance, singletonCImpl.providesInstallerProvider.get());
      return instance;
    }

    /**
     * Same class-name keys as the view-model component's table, kept separately so this
     * component's key map does not depend on ViewModelCImpl.
     */
    public abstract static class LazyClassKeyProvider {
      public static String com_valdavio_droidify_ui_appList_AppListViewModel = "com.valdavio.droidify.ui.appList.AppListViewModel";

      public static String com_valdavio_droidify_ui_appDetail_AppDetailViewModel = "com.valdavio.droidify.ui.appDetail.AppDetailViewModel";

      public static String com_valdavio_droidify_ui_tabsFragment_TabsViewModel = "com.valdavio.droidify.ui.tabsFragment.TabsViewModel";

      public static String com_valdavio_droidify_ui_settings_SettingsViewModel = "com.valdavio.droidify.ui.settings.SettingsViewModel";

      public static String com_valdavio_droidify_ui_favourites_FavouritesViewModel = "com.valdavio.droidify.ui.favourites.FavouritesViewModel";

      public static String com_valdavio_droidify_ui_repository_RepositoryViewModel = "com.valdavio.droidify.ui.repository.RepositoryViewModel";
    }
  }

  /**
   * Fragment component. It only sets a field on EditRepositoryFragment and otherwise forwards
   * view-model factory requests to the activity.
   */
  public static final class FragmentCImpl extends MainApplication_HiltComponents.FragmentC {
    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    public final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegating means fragment-requested view models come from the same key map and retained
     * component as the activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * This method and the next three do nothing, so these fragments receive no fields from this
     * graph, only view models through the factory above.
     */
    @Override
    public void injectAppListFragment(AppListFragment appListFragment) {
    }

    @Override
    public void injectAppDetailFragment(AppDetailFragment appDetailFragment) {
    }

    @Override
    public void injectRepositoryFragment(RepositoryFragment repositoryFragment) {
    }

    @Override
    public void injectTabsFragment(TabsFragment tabsFragment) {
    }

    /**
     * Forwards to the helper below, which returns the instance so that injection can be chained.
     */
    @Override
    public void injectEditRepositoryFragment(EditRepositoryFragment editRepositoryFragment) {
      injectEditRepositoryFragment2(editRepositoryFragment);
    }

    public final EditRepositoryFragment injectEditRepositoryFragment2(
        EditRepositoryFragment instance) {
      // The downloader comes from the singleton's DoubleCheck provider, so this fragment shares
      // the one instance also given to DownloadService and MainApplication.
      EditRepositoryFragment_MembersInjector.injectDownloader(instance, singletonCImpl.provideDownloaderProvider.get());
      return instance;
    }
  }

  /**
   * Service component built directly on the singleton. It holds only that parent and injects both
   * services from singleton providers.
   */
  public static final class ServiceCImpl extends MainApplication_HiltComponents.ServiceC {
    public final SingletonCImpl singletonCImpl;

    public final ServiceCImpl serviceCImpl = this;

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    @Override
    public void injectDownloadService(DownloadService downloadService) {
      injectDownloadService2(downloadService);
    }

    @Override
    public void injectSyncService(SyncService syncService) {
      injectSyncService2(syncService);
    }

    /**
     * SyncService gets only the shared settings repository.
     */
    public final SyncService injectSyncService2(SyncService instance) {
      SyncService_MembersInjector.injectSettingsRepository(instance, singletonCImpl.provideSettingsRepositoryProvider.get());
      return instance;
    }

    /**
     * Sets three fields in a fixed order, each from a cached singleton provider. The first
     * injected service may therefore trigger creation of the settings chain, the downloader and
     * the install manager.
     */
    public final DownloadService injectDownloadService2(DownloadService instance) {
      DownloadService_MembersInjector.injectSettingsRepository(instance, singletonCImpl.provideSettingsRepositoryProvider.get());
      DownloadService_MembersInjector.injectDownloader(instance, singletonCImpl.provideDownloaderProvider.get());
      DownloadService_MembersInjector.injectInstaller(instance, singletonCImpl.providesInstallerProvider.get());
      return instance;
    }
  }

  /**
   * Root component. It owns every cached singleton provider and the worker factory wiring, injects
   * the application object and the installer broadcast receiver, and creates builders for the
   * retained and service components.
   */
  public static final class SingletonCImpl extends MainApplication_HiltComponents.SingletonC {
    /**
     * Kept so that providers can obtain the application Context on demand; it is the only input
     * the root needs.
     */
    public final ApplicationContextModule applicationContextModule;

    public final SingletonCImpl singletonCImpl = this;

    /**
     * Two providers share the raw DataStore type and are told apart only by their field and id: 3
     * for the proto store and 2 for the preference store.
     */
    public Provider<DataStore> provideProtoDatastoreProvider;

    public Provider<DataStore> providePreferenceDatastoreProvider;

    public Provider<SettingsRepository> provideSettingsRepositoryProvider;

    public Provider<CoroutineScope> providesCoroutineScopeProvider;

    /**
     * Worker factories use SingleCheck, not DoubleCheck. The result is cached, but concurrent
     * first calls may each create a factory; each factory object captures only singletonCImpl, so
     * duplicates behave the same.
     */
    public Provider<WorkerAssistedFactory<? extends ListenableWorker>> cleanUpWorker_AssistedFactoryProvider;

    public Provider<RepositoryExporter> repositoryExporterProvider;

    public Provider<Exporter> provideSettingsExporterProvider;

    public Provider<DroidifyDatabase> provideDroidifyDatabaseProvider;

    public Provider<AppDao> provideAppDaoProvider;

    public Provider<RepoDao> provideRepoDaoProvider;

    public Provider<Downloader> provideDownloaderProvider;

    public Provider<WorkerAssistedFactory<? extends ListenableWorker>> syncWorker_AssistedFactoryProvider;

    public Provider<InstallManager> providesInstallerProvider;

    public Provider<ShizukuPermissionHandler> provideShizukuPermissionHandlerProvider;

    public Provider<RootPermissionHandler> provideRootPermissionHandlerProvider;

    /**
     * Wires all providers in the constructor; no dependency object exists until a provider is
     * first asked for it.
     */
    public SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Not cached: each call builds a new repository, though its DAOs, settings, downloader and
     * scope are shared singletons. SyncWorker's factory calls this for every worker it creates.
     */
    public final OfflineFirstRepoRepository offlineFirstRepoRepository() {
      return new OfflineFirstRepoRepository(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideAppDaoProvider.get(), provideRepoDaoProvider.get(), provideSettingsRepositoryProvider.get(), provideDownloaderProvider.get(), CoroutinesModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher(), providesCoroutineScopeProvider.get());
    }

    /**
     * Assignment order does not affect correctness, because SwitchingProvider reads these fields
     * only inside get() and initialize finishes before get() can be called. For example, the first
     * settingsRepository() call runs id 1, which pulls id 2; id 2 pulls id 3 and id 4, and id 4
     * pulls id 5.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck caches the first value with locking, so concurrent first callers still see a
      // single DataStore instance.
      this.provideProtoDatastoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore>(singletonCImpl, 3));
      this.providePreferenceDatastoreProvider = DoubleCheck.provider(new SwitchingProvider<DataStore>(singletonCImpl, 2));
      this.providesCoroutineScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 5));
      this.provideSettingsExporterProvider = DoubleCheck.provider(new SwitchingProvider<Exporter>(singletonCImpl, 4));
      this.provideSettingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SettingsRepository>(singletonCImpl, 1));
      this.cleanUpWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkerAssistedFactory<? extends ListenableWorker>>(singletonCImpl, 0));
      this.provideDroidifyDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<DroidifyDatabase>(singletonCImpl, 8));
      this.provideAppDaoProvider = DoubleCheck.provider(new SwitchingProvider<AppDao>(singletonCImpl, 7));
      this.provideRepoDaoProvider = DoubleCheck.provider(new SwitchingProvider<RepoDao>(singletonCImpl, 9));
      this.provideDownloaderProvider = DoubleCheck.provider(new SwitchingProvider<Downloader>(singletonCImpl, 10));
      this.syncWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<WorkerAssistedFactory<? extends ListenableWorker>>(singletonCImpl, 6));
      this.providesInstallerProvider = DoubleCheck.provider(new SwitchingProvider<InstallManager>(singletonCImpl, 11));
      this.provideShizukuPermissionHandlerProvider = DoubleCheck.provider(new SwitchingProvider<ShizukuPermissionHandler>(singletonCImpl, 12));
      this.provideRootPermissionHandlerProvider = DoubleCheck.provider(new SwitchingProvider<RootPermissionHandler>(singletonCImpl, 13));
      this.repositoryExporterProvider = DoubleCheck.provider(new SwitchingProvider<RepositoryExporter>(singletonCImpl, 14));
    }

    /**
     * Called for the Application object; injectMainApplication2 below sets the fields.
     */
    @Override
    public void injectMainApplication(MainApplication mainApplication) {
      injectMainApplication2(mainApplication);
    }

    /**
     * An empty set leaves Hilt's fragment context behaviour at its default.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Returns a new builder per call; every retained component built from it shares this root.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Entry point for code outside injection. It returns the cached repository and builds the
     * datastore chain on first use.
     */
    @Override
    public SettingsRepository settingsRepository() {
      return provideSettingsRepositoryProvider.get();
    }

    @Override
    public void injectSessionInstallerReceiver(SessionInstallerReceiver sessionInstallerReceiver) {
      injectSessionInstallerReceiver2(sessionInstallerReceiver);
    }

    /**
     * Sets six fields. The first five come from cached providers, but the worker factory is
     * rebuilt here by hiltWorkerFactory().
     */
    public final MainApplication injectMainApplication2(MainApplication instance) {
      MainApplication_MembersInjector.injectSettingsRepository(instance, provideSettingsRepositoryProvider.get());
      MainApplication_MembersInjector.injectInstaller(instance, providesInstallerProvider.get());
      MainApplication_MembersInjector.injectDownloader(instance, provideDownloaderProvider.get());
      MainApplication_MembersInjector.injectShizukuPermissionHandler(instance, provideShizukuPermissionHandlerProvider.get());
      MainApplication_MembersInjector.injectRootPermissionHandler(instance, provideRootPermissionHandlerProvider.get());
      // The factory maps worker class names to their assisted factories, so CleanUpWorker and
      // SyncWorker can be created with their injected dependencies.
      MainApplication_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
      return instance;
    }

    /**
     * The broadcast receiver gets the shared InstallManager, the same instance given to
     * MainApplication, MainActivity, DownloadService and AppDetailViewModel.
     */
    public final SessionInstallerReceiver injectSessionInstallerReceiver2(
        SessionInstallerReceiver instance) {
      SessionInstallerReceiver_MembersInjector.injectInstallManager(instance, providesInstallerProvider.get());
      return instance;
    }

    /**
     * Builds a new HiltWorkerFactory on each call, but the two assisted factories inside it are
     * cached by SingleCheck.
     */
    @Override
    public HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    public final Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
        ) {
      // Exactly two entries. Keys must equal the workers' fully qualified class names, because a
      // worker whose name is missing gets no assisted factory from this map.
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>of("com.valdavio.droidify.work.CleanUpWorker", ((Provider) cleanUpWorker_AssistedFactoryProvider), "com.valdavio.core.data.fdroid.sync.workers.SyncWorker", ((Provider) syncWorker_AssistedFactoryProvider));
    }

    /**
     * A single provider type serves all fifteen root bindings, ids 0 to 14. Each case pulls its
     * own dependencies through the root's provider fields, so caching applies at every step.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;

      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // androidx.hilt.work.WorkerAssistedFactory<? extends androidx.work.ListenableWorker> 
          // The factory itself is cached, yet each create() call builds a new CleanUpWorker from
          // the given context and parameters plus the shared settings repository.
          return (T) new WorkerAssistedFactory<CleanUpWorker>() {
                              @Override
                              public CleanUpWorker create(Context appContext,
                                  WorkerParameters params) {
                                return new CleanUpWorker(appContext, params, singletonCImpl.provideSettingsRepositoryProvider.get());
                              }
                            };

          case 1: // com.valdavio.core.datastore.SettingsRepository 
          // Depends on ids 2 and 4, so the preference store and the settings exporter both exist
          // before the repository is built.
          return (T) DatastoreModule_ProvideSettingsRepositoryFactory.provideSettingsRepository(singletonCImpl.providePreferenceDatastoreProvider.get(), singletonCImpl.provideSettingsExporterProvider.get());

          case 2: // androidx.datastore.core.DataStore 
          // The preference store is built on top of the proto store from id 3, so requesting it
          // always creates the proto store first.
          return (T) DatastoreModule_ProvidePreferenceDatastoreFactory.providePreferenceDatastore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideProtoDatastoreProvider.get());

          case 3: // androidx.datastore.core.DataStore 
          return (T) DatastoreModule_ProvideProtoDatastoreFactory.provideProtoDatastore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 4: // com.valdavio.core.common.Exporter 
          // The exporter shares the coroutine scope of id 5 with RepositoryExporter. The IO
          // dispatcher comes straight from its module method, with no provider caching in this
          // graph.
          return (T) DatastoreModule_ProvideSettingsExporterFactory.provideSettingsExporter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providesCoroutineScopeProvider.get(), CoroutinesModule_ProvidesIODispatcherFactory.providesIODispatcher());

          case 5: // kotlinx.coroutines.CoroutineScope 
          // The scope is built on the default dispatcher and, being cached, is shared by the
          // exporter, RepositoryExporter and each OfflineFirstRepoRepository.
          return (T) CoroutinesModule_ProvidesCoroutineScopeFactory.providesCoroutineScope(CoroutinesModule_ProvidesDefaultDispatcherFactory.providesDefaultDispatcher());

          case 6: // androidx.hilt.work.WorkerAssistedFactory<? extends androidx.work.ListenableWorker> 
          return (T) new WorkerAssistedFactory<SyncWorker>() {
                              @Override
                              public SyncWorker create(Context appContext,
                                  WorkerParameters params) {
                                // Unlike CleanUpWorker, each SyncWorker gets a fresh
                                // OfflineFirstRepoRepository from offlineFirstRepoRepository(),
                                // though that repository's own dependencies are shared.
                                return new SyncWorker(appContext, params, singletonCImpl.offlineFirstRepoRepository());
                              }
                            };

          case 7: // com.valdavio.core.database.dao.AppDao 
          // Both DAOs come from the one cached database of id 8, so requesting either DAO first
          // creates the database.
          return (T) DaoModule_ProvideAppDaoFactory.provideAppDao(singletonCImpl.provideDroidifyDatabaseProvider.get());

          case 8: // com.valdavio.core.database.DroidifyDatabase 
          return (T) DatabaseModule_ProvideDroidifyDatabaseFactory.provideDroidifyDatabase(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // com.valdavio.core.database.dao.RepoDao 
          return (T) DaoModule_ProvideRepoDaoFactory.provideRepoDao(singletonCImpl.provideDroidifyDatabaseProvider.get());

          case 10: // com.valdavio.network.Downloader 
          return (T) NetworkModule_ProvideDownloaderFactory.provideDownloader(CoroutinesModule_ProvidesIODispatcherFactory.providesIODispatcher());

          case 11: // com.valdavio.installer.InstallManager 
          // The installer needs the settings repository, so its first creation also builds ids 1
          // through 5 if they do not exist yet.
          return (T) InstallModule_ProvidesInstallerFactory.providesInstaller(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideSettingsRepositoryProvider.get());

          case 12: // com.valdavio.installer.installers.shizuku.ShizukuPermissionHandler 
          return (T) InstallModule_ProvideShizukuPermissionHandlerFactory.provideShizukuPermissionHandler(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 13: // com.valdavio.installer.installers.root.RootPermissionHandler 
          // Takes no Context, unlike the Shizuku handler of id 12.
          return (T) InstallModule_ProvideRootPermissionHandlerFactory.provideRootPermissionHandler();

          case 14: // com.valdavio.droidify.database.RepositoryExporter 
          // Constructed directly, not through a module method, with the shared scope and the IO
          // dispatcher.
          return (T) new RepositoryExporter(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.providesCoroutineScopeProvider.get(), CoroutinesModule_ProvidesIODispatcherFactory.providesIODispatcher());

          // Thrown only for an id outside 0 to 14.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
