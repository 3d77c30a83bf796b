package com.valdavio.droidify.service;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.valdavio.core.datastore.SettingsRepository;

/** Syncs the enabled repositories into the app database. */
public class SyncService extends Hilt_SyncService {
  public static final String ACTION_SYNC = "com.valdavio.droidify.action.SYNC";

  private static volatile boolean syncing;

  SettingsRepository settingsRepository;

  /** Whether a sync runs now (repositories can't be edited meanwhile). */
  public static boolean isSyncing() {
    return syncing;
  }

  /** Starts a sync of every enabled repository. */
  public static void sync(Context context) {
    context.startService(new Intent(context, SyncService.class).setAction(ACTION_SYNC));
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
