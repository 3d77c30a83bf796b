/*
 * Holds the settings repository for the settings screen and runs its two actions. setInstallerType
 * checks root or Shizuku permission before it stores the installer type. transfer exports or
 * imports settings or repositories with the document URI, choosing the direction from pending,
 * which the fragment sets before it opens a picker. Imported repositories are saved only when
 * their address is not known yet.
 */
package com.valdavio.droidify.ui.settings;

import android.net.Uri;

import androidx.lifecycle.ViewModel;

import com.valdavio.core.datastore.Settings;
import com.valdavio.core.datastore.SettingsRepository;
import com.valdavio.droidify.database.Database;
import com.valdavio.droidify.database.Repository;
import com.valdavio.droidify.database.RepositoryExporter;
import com.valdavio.installer.installers.root.RootPermissionHandler;
import com.valdavio.installer.installers.shizuku.ShizukuPermissionHandler;
import com.valdavio.installer.installers.shizuku.ShizukuPermissionHandler.State;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import kotlin.Unit;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

/** The settings screen's values and actions. */
public class SettingsViewModel extends ViewModel {
  /**
   * Package-private, so the fragment reads the settings flow and calls the plain setters directly.
   */
  final SettingsRepository settingsRepository;

  private final ShizukuPermissionHandler shizukuPermissionHandler;

  private final RepositoryExporter repositoryExporter;

  /** What the picker is open for: export (even) or import of settings (0, 1) or repositories. */
  int pending;

  public SettingsViewModel(SettingsRepository settingsRepository,
      ShizukuPermissionHandler shizukuPermissionHandler, RepositoryExporter repositoryExporter) {
    this.settingsRepository = settingsRepository;
    this.shizukuPermissionHandler = shizukuPermissionHandler;
    this.repositoryExporter = repositoryExporter;
  }

  /** Sets the installer once its host allows it; refused receives why not (on any thread). */
  void setInstallerType(Settings.InstallerType type, Consumer<State> refused) {
    // Stores the type only on GRANTED; any other state is passed to refused.
    Consumer<State> done = state -> {
      if (state == State.GRANTED) {
        settingsRepository.setInstallerType(type);
      } else {
        refused.accept(state);
      }
    };
    boolean shizuku = type == Settings.InstallerType.SHIZUKU;
    // ROOT is checked on a new thread, so done and refused may run off the main thread.
    if (type == Settings.InstallerType.ROOT) {
      // su may wait for the user's answer
      new Thread(() -> done.accept(new RootPermissionHandler().isGranted() ? State.GRANTED
          : State.DENIED)).start();
    } else if (shizuku && shizukuPermissionHandler.state() == State.DENIED) {
      // A request is made only when Shizuku is DENIED, and its boolean answer becomes GRANTED or
      // DENIED.
      shizukuPermissionHandler.request(ok -> done.accept(ok ? State.GRANTED : State.DENIED));
    } else {
      // Any other Shizuku state is passed on unchanged, so the type is stored only if it is
      // already GRANTED. Other installer types need no permission.
      done.accept(shizuku ? shizukuPermissionHandler.state() : State.GRANTED);
    }
  }

  /**
   * With pending 0 it exports settings, 1 imports settings, 2 exports repositories, and anything
   * above 2 imports repositories.
   */
  Job transfer(Uri uri) {
    if (pending < 2) {
      return pending == 0 ? settingsRepository.export(uri) : settingsRepository.importFrom(uri);
    } else if (pending == 2) {
      return repositoryExporter.export(Database.repositories(), uri);
    }
    // adds the repositories whose address isn't saved yet
    Deferred<List<Repository>> imported = repositoryExporter.importFrom(uri);
    // If the import failed, nothing is saved; the caller sees the error through the returned job.
    imported.invokeOnCompletion(error -> {
      if (error == null) {
        // Set.add returns false for an address already seen, so both stored addresses and repeats
        // within the file are skipped. If the file lists A twice and B already exists, exactly one
        // A is saved.
        Set<String> known = new HashSet<>();
        Database.repositories().forEach(r -> known.add(r.address));
        imported.getCompleted().stream().filter(r -> known.add(r.address))
            .forEach(Database::saveRepository);
      }
      return Unit.INSTANCE;
    });
    return imported;
  }
}
