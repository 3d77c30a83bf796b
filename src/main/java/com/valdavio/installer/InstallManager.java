package com.valdavio.installer;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.valdavio.core.datastore.SettingsRepository;

import java.util.Collections;
import java.util.Map;

/** Queues installs and uninstalls through the installer chosen in settings. */
public final class InstallManager {
  public enum State { WAITING, INSTALLING, INSTALLED, FAILED }

  private final Context context;

  private final SettingsRepository settingsRepository;

  /** Each package's install state, while it is queued or after it ended. */
  public final MutableLiveData<Map<String, State>> states = new MutableLiveData<>(Collections.emptyMap());

  public InstallManager(Context context, SettingsRepository settingsRepository) {
    this.context = context;
    this.settingsRepository = settingsRepository;
  }

  public void uninstall(String packageName) {
    throw new UnsupportedOperationException("Uninstall is not written yet");
  }
}
