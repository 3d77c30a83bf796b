/*
 * Computes one tab's rows from the database. load runs whenever settings, database contents, the
 * tab's query or its section change, and it filters products by the tab's Source against the
 * installed packages. bind must run before rows has any sources; until the settings have a value,
 * no rows are produced.
 */
package com.valdavio.droidify.ui.appList;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.valdavio.core.datastore.Settings;
import com.valdavio.core.datastore.SettingsRepository;
import com.valdavio.droidify.database.Database;
import com.valdavio.droidify.database.Product;
import com.valdavio.droidify.ui.appList.AppListFragment.Source;
import com.valdavio.droidify.ui.tabsFragment.TabsViewModel;

import java.util.ArrayList;
import java.util.List;

/** The apps of one tab, read from the app database. */
public class AppListViewModel extends ViewModel {
  /**
   * The product plus the status text shown on its row.
   */
  public record Row(Product product, String status) {
  }

  private final LiveData<Settings> settings;
  /** Read again on changes of the database, the settings, the query and the section. */
  final MediatorLiveData<List<Row>> rows = new MediatorLiveData<>();
  /**
   * Kept in a field, so a second bind adds the same observer to the same sources, which
   * MediatorLiveData accepts without error.
   */
  private final Observer<Object> load = value -> load();
  private Source source;
  private PackageManager packageManager;
  private TabsViewModel tabs;

  public AppListViewModel(SettingsRepository settingsRepository) {
    // Null until the settings flow emits for the first time.
    settings = FlowLiveDataConversions.asLiveData(settingsRepository.settings);
  }

  void bind(Source source, PackageManager packageManager, TabsViewModel tabs) {
    this.source = source;
    this.packageManager = packageManager;
    this.tabs = tabs;
    rows.addSource(settings, load);
    rows.addSource(Database.changes, load);
    rows.addSource(tabs.query, load);
    rows.addSource(tabs.section, load);
  }

  private void load() {
    TabsViewModel.Section section = tabs.section.getValue();
    // No rows are set until the settings have loaded; another emission later triggers the load
    // again.
    if (settings.getValue() == null) {
      return;
    }
    List<Row> result = new ArrayList<>();
    // Filtered by the shared query, the section's category and repository, and sorted by the saved
    // sort order.
    for (Product p : Database.products(tabs.query.getValue(), section.category(),
        section.repositoryId(), settings.getValue().sortOrder)) {
      // Stays null for a package that is not installed.
      PackageInfo info = null;
      try {
        info = packageManager.getPackageInfo(p.packageName, 0);
      } catch (PackageManager.NameNotFoundException e) {
      }
      // AVAILABLE keeps every product; INSTALLED keeps installed ones; UPDATES keeps installed
      // ones with a higher, non-ignored code, such as 41 installed and 42 offered.
      if (source == Source.AVAILABLE || info != null
          && (source == Source.INSTALLED || p.versionCode > info.getLongVersionCode()
              && !Database.isUpdateIgnored(p.packageName, p.versionCode))) {
        // UPDATES rows show "installed → offered" version names; other tabs show only the offered
        // version name.
        result.add(new Row(p, source == Source.UPDATES
            ? info.versionName + " → " + p.versionName : p.versionName));
      }
    }
    // setValue, because every source calls load on the main thread.
    rows.setValue(result);
  }
}
