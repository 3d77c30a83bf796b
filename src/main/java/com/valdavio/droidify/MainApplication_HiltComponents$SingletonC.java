package com.valdavio.droidify;

import com.valdavio.core.data.fdroid.sync.workers.HiltWorkerFactoryEntryPoint;
import com.valdavio.installer.installers.session.SessionInstallerReceiver_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Application-wide root: injects the application, ScreenActivity's repository and the session
 * installer receiver, supplies the worker factory, builds retained and service components.
 */
public abstract class MainApplication_HiltComponents$SingletonC implements HiltWorkerFactoryEntryPoint, MainApplication_GeneratedInjector, ScreenActivity.CustomUserRepositoryInjector, SessionInstallerReceiver_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent {
}
