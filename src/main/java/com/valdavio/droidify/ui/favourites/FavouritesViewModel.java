/*
 * Rebuilds the favourites list each time the settings or the database change. Both sources feed
 * the same loader, which reads the latest settings, queries the products in the settings' sort
 * order and keeps only the favourite package names.
 */
package com.valdavio.droidify.ui.favourites;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.valdavio.core.datastore.Settings;
import com.valdavio.core.datastore.SettingsRepository;
import com.valdavio.droidify.database.Database;
import com.valdavio.droidify.database.Product;

import java.util.List;
import java.util.stream.Collectors;

/** The favourite apps kept in settings, as the app database has them, in the settings' order. */
public class FavouritesViewModel extends ViewModel {
  private final LiveData<Settings> settings;

  final MediatorLiveData<List<Product>> favourites = new MediatorLiveData<>();

  public FavouritesViewModel(SettingsRepository settingsRepository) {
    settings = FlowLiveDataConversions.asLiveData(settingsRepository.settings);
    // The same observer serves both sources and ignores the value it is given. A database change
    // that arrives before the first settings value leaves the list unset.
    Observer<Object> load = v -> {
      Settings s = settings.getValue();
      if (s != null) {
        // Favourite package names that match no product are left out of the result.
        favourites.setValue(Database.products(null, null, 0, s.sortOrder).stream()
            .filter(p -> s.favouriteApps.contains(p.packageName)).collect(Collectors.toList()));
      }
    };
    // MediatorLiveData observes its sources only while favourites has an active observer, so the
    // list is reloaded when a screen starts observing it.
    favourites.addSource(settings, load);
    favourites.addSource(Database.changes, load);
  }
}
