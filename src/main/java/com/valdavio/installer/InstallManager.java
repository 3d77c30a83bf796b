/*
 * Runs installs and uninstalls one after another on a single background thread and publishes each
 * package's state. install marks the package WAITING, then on the queue reads the installer type
 * from settings. Root and Shizuku run pm and set INSTALLED or FAILED at once. The session path
 * commits a package-installer session whose result arrives later at SessionInstallerReceiver,
 * which calls setState. The state map is shared between the queue thread and that receiver, so
 * every change goes through setState.
 */
package com.valdavio.installer;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageInstaller.SessionParams;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.MutableLiveData;

import com.google.common.io.Files;
import com.valdavio.core.common.R;
import com.valdavio.core.datastore.Settings.InstallerType;
import com.valdavio.core.datastore.SettingsRepository;
import com.valdavio.installer.installers.root.RootPermissionHandler;
import com.valdavio.installer.installers.session.SessionInstallerReceiver;

import java.io.File;
import java.io.OutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import moe.shizuku.server.IShizukuService;
import rikka.shizuku.Shizuku;

/** Queues installs and uninstalls through the installer chosen in settings. */
public final class InstallManager {
  public enum State { WAITING, INSTALLING, INSTALLED, FAILED }

  private final Context context;

  private final SettingsRepository settingsRepository;

  /**
   * One thread, so a second install starts only after the first has committed or failed, and work
   * runs in the order it was queued.
   */
  private final Executor queue = Executors.newSingleThreadExecutor();

  /**
   * The live map, guarded by setState's lock; observers only ever see copies of it.
   */
  private final Map<String, State> current = new HashMap<>();

  /** Each package's install state, while it is queued or after it ended. */
  public final MutableLiveData<Map<String, State>> states = new MutableLiveData<>(Collections.emptyMap());

  public InstallManager(Context context, SettingsRepository settingsRepository) {
    this.context = context;
    this.settingsRepository = settingsRepository;
  }

  /**
   * Copies the map before posting so a later put can't change a value already handed to observers;
   * postValue may merge quick successive changes into the latest map. A null state keeps the key
   * with a null value, which get reports the same as an absent package.
   */
  public synchronized void setState(String packageName, State state) {
    current.put(packageName, state);
    states.postValue(new HashMap<>(current));
  }

  public void install(String packageName, File apk) {
    // Set before queuing so the package shows WAITING while earlier work still runs.
    setState(packageName, State.WAITING);
    queue.execute(() -> {
      setState(packageName, State.INSTALLING);
      var type = settingsRepository.get().installerType;
      // Root and Shizuku finish synchronously, so the final state is known here; for example a
      // 1048576-byte APK through Shizuku gives the command pm install -r -S 1048576.
      if (type != InstallerType.SESSION) {
        // Shizuku's shell can't read this app's files: it reads the APK on its input.
        setState(packageName, shell(type, type == InstallerType.ROOT ? "pm install -r " + apk
            : "pm install -r -S " + apk.length(), apk) ? State.INSTALLED : State.FAILED);
        return;
      }
      var installer = context.getPackageManager().getPackageInstaller();
      var params = new SessionParams(SessionParams.MODE_FULL_INSTALL);
      params.setAppPackageName(packageName);
      // Try-with-resources closes both the session and its write stream; the stream has its own
      // inner block because it must be closed before commit.
      try (var session = installer.openSession(installer.createSession(params))) {
        try (OutputStream out = session.openWrite(apk.getName(), 0, apk.length())) {
          Files.copy(apk, out);
        }
        // The state stays INSTALLING until the receiver reports the result.
        session.commit(receiver(packageName, null));
      } catch (Exception e) {
        // A failure while creating, writing or committing the session marks FAILED here.
        setState(packageName, State.FAILED);
      }
    });
  }

  /**
   * Uninstalls are queued behind pending installs but never set WAITING; through the session the
   * receiver settles the state, through a shell a success removes it, and a failed shell run
   * leaves it unchanged.
   */
  public void uninstall(String packageName) {
    queue.execute(() -> {
      var type = settingsRepository.get().installerType;
      if (type == InstallerType.SESSION) {
        context.getPackageManager().getPackageInstaller().uninstall(packageName,
            receiver(packageName, SessionInstallerReceiver.ACTION_UNINSTALL));
      } else if (shell(type, "pm uninstall " + packageName, null)) {
        setState(packageName, null);
      }
    });
  }

  /**
   * The request code is the package name's hash, so each package gets its own pending intent, and
   * the uninstall action keeps it apart from the install one; FLAG_UPDATE_CURRENT refreshes the
   * extras of a reused one, and FLAG_MUTABLE lets the installer add its status extras.
   */
  private IntentSender receiver(String packageName, String action) {
    return PendingIntent.getBroadcast(context, packageName.hashCode(), new Intent(context,
        SessionInstallerReceiver.class).setAction(action).putExtra(
        PackageInstaller.EXTRA_PACKAGE_NAME, packageName),
        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE).getIntentSender();
  }

  /** Runs pm as root or through Shizuku (fed apk); true on exit code 0. */
  private static boolean shell(InstallerType type, String command, File apk) {
    try {
      if (type == InstallerType.ROOT) {
        String su = RootPermissionHandler.suPath();
        // Without an executable su this fails at once, before any process starts.
        return su != null && new ProcessBuilder(su, "-c", command).start().waitFor() == 0;
      }
      // Shizuku must be running and must have granted this app its permission.
      if (!Shizuku.pingBinder()
          || Shizuku.checkSelfPermission() != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
      // Shizuku.newProcess is private in this API version.
      var process = IShizukuService.Stub.asInterface(Shizuku.getBinder())
          .newProcess(command.split(" "), null, null);
      // Closing the stream ends pm's input: after the APK for an install, or immediately for an
      // uninstall, where apk is null.
      try (OutputStream stdin = new ParcelFileDescriptor.AutoCloseOutputStream(
          process.getOutputStream())) {
        if (apk != null) {
          Files.copy(apk, stdin);
        }
      }
      return process.waitFor() == 0;
    } catch (Exception e) {
      // Any exception, including an interrupt while waiting, reads as failure.
      return false;
    }
  }

  public static NotificationCompat.Builder notification(Context context, String title) {
    // Channels exist only from Android O; creating one whose id already exists keeps that channel,
    // so this can run before every notification.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      context.getSystemService(NotificationManager.class).createNotificationChannel(
          new NotificationChannel("install", context.getString(R.string.downloading),
              NotificationManager.IMPORTANCE_LOW));
    }
    // On older versions NotificationCompat ignores the channel id.
    return new NotificationCompat.Builder(context, "install").setSmallIcon(R.drawable.ic_download)
        .setContentTitle(title);
  }
}
