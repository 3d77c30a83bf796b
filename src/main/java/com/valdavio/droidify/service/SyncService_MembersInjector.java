/*
 * A static setter that writes the injected settings repository into SyncService's field.
 */
package com.valdavio.droidify.service;

import com.valdavio.core.datastore.SettingsRepository;

public abstract class SyncService_MembersInjector {
  public static void injectSettingsRepository(SyncService instance, SettingsRepository settingsRepository) {
    instance.settingsRepository = settingsRepository;
  }
}
