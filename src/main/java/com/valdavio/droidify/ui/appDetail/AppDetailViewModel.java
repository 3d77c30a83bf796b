/*
 * Holds what an app's page needs: the package name taken from the fragment's arguments, the
 * installer, the settings, and a list of that app's products. The list is read again from the
 * Database whenever the database changes, an install state changes or download progress moves.
 * Progress updates cause reloads too, so that the fragment's redraw shows the new percent.
 */
package com.valdavio.droidify.ui.appDetail;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.valdavio.core.datastore.SettingsRepository;
import com.valdavio.droidify.database.Database;
import com.valdavio.droidify.database.Product;
import com.valdavio.droidify.service.DownloadService;
import com.valdavio.installer.InstallManager;

import java.util.List;

/** An app's page state: the app in each repository, read again on changes and install states. */
public class AppDetailViewModel extends ViewModel {
  final InstallManager installer;

  final SettingsRepository settingsRepository;

  /**
   * Kept only so that its package name can be read at construction.
   */
  private final SavedStateHandle savedStateHandle;

  final String packageName;

  /** The app in each enabled repository, the newest suggested version first. */
  final MediatorLiveData<List<Product>> products = new MediatorLiveData<>();

  public AppDetailViewModel(InstallManager installer, SettingsRepository settingsRepository,
      SavedStateHandle savedStateHandle) {
    this.installer = installer;
    this.settingsRepository = settingsRepository;
    this.savedStateHandle = savedStateHandle;
    // Taken from the arguments that AppDetailFragment.create stored under PACKAGE_NAME.
    packageName = savedStateHandle.get(AppDetailFragment.PACKAGE_NAME);
    // One observer for all sources; it ignores the value it gets and reloads the whole list on the
    // main thread.
    Observer<Object> load = v -> products.setValue(Database.products(packageName));
    products.addSource(Database.changes, load);
    products.addSource(installer.states, load);
    // The sources are active only while the fragment observes products, so no reloads happen while
    // the page is hidden.
    products.addSource(DownloadService.progress, load);
  }
}
