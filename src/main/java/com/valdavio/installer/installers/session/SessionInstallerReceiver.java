/*
 * Turns the package installer's status broadcasts into InstallManager states, telling installs
 * from uninstalls by the action set when the pending intent was made. Installs end INSTALLED, or
 * FAILED with a failure notification; a successful uninstall clears the state.
 */
package com.valdavio.installer.installers.session;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;

import com.valdavio.core.common.R;
import com.valdavio.installer.InstallManager;

/** Receives the package installer's result of a session commit. */
public class SessionInstallerReceiver extends Hilt_SessionInstallerReceiver {
  public static final String ACTION_UNINSTALL = "uninstall";

  public InstallManager installManager;

  @Override
  public void onReceive(Context context, Intent intent) {
    // Injection must run first, or installManager is still null.
    super.onReceive(context, intent);
    String packageName = intent.getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME);
    boolean uninstall = ACTION_UNINSTALL.equals(intent.getAction());
    // A missing status counts as failure.
    int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
    if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
      // The system needs the user's confirmation; its intent is started from outside an activity,
      // which is why the new-task flag is added.
      context.startActivity(((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT))
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    } else if (status == PackageInstaller.STATUS_SUCCESS) {
      installManager.setState(packageName, uninstall ? null : InstallManager.State.INSTALLED);
    } else if (!uninstall) {
      installManager.setState(packageName, InstallManager.State.FAILED);
      context.getSystemService(NotificationManager.class).notify(packageName.hashCode(),
          InstallManager.notification(context, context.getString(R.string.installation_failed))
              .setContentText(context.getString(R.string.installation_failed_DESC)).build());
    }
  }
}
