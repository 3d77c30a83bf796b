/*
 * Drives DownloadService and InstallManager end to end under Robolectric against the test
 * repository server. One test downloads alpha, lets the session fail once, feeds the receiver a
 * success, then uninstalls. The other makes the download fail its hash check, then fetch a missing
 * file, then installs as root without su. Progress is watched through the state map and the
 * package's notification, both polled by await.
 */
package com.valdavio.droidify.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Looper;

import com.valdavio.core.common.R;
import com.valdavio.core.datastore.Settings;
import com.valdavio.droidify.TestSupport;
import com.valdavio.droidify.database.Database;
import com.valdavio.installer.InstallManager.State;
import com.valdavio.installer.installers.session.SessionInstallerReceiver;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {
  private static final String ALPHA = "com.example.alpha";

  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Carries only the status extra; each use adds what its receiver needs.
   */
  private final Intent success = new Intent().putExtra(PackageInstaller.EXTRA_STATUS,
      PackageInstaller.STATUS_SUCCESS);

  private DownloadService service;

  @Test
  public void downloadsChecksInstallsAndUninstalls() throws Exception {
    download(TestSupport.syncedRepository().id);
    var installer = app.getPackageManager().getPackageInstaller();
    // Robolectric answers the commit without a status; then the system's answer:
    await(() -> state() == State.FAILED && shadowOf(app).getBroadcastIntents().size() == 1);
    // The committed session's result reaches the receiver for alpha (Robolectric then drops the
    // session, so it is not read from the installer).
    assertEquals(ALPHA, shadowOf(app).getBroadcastIntents().get(0)
        .getStringExtra(PackageInstaller.EXTRA_PACKAGE_NAME));
    // Sent by hand, as the system would after the user confirms; the receiver then marks alpha
    // INSTALLED.
    app.sendBroadcast(new Intent(success).setClass(app, SessionInstallerReceiver.class)
        .putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, ALPHA));
    await(() -> state() == State.INSTALLED);
    // The uninstall reaches the package installer, which Robolectric answers by keeping the status
    // receiver rather than sending a result.
    service.installer.uninstall(ALPHA);
    await(() -> shadowOf(installer).getLastUninstalledStatusReceiver(ALPHA) != null);
    shadowOf(installer).getLastUninstalledStatusReceiver(ALPHA).sendIntent(app, 0, success, null,
        null);
    // Null here means the receiver recorded the uninstall, since alpha was queued earlier.
    await(() -> state() == null);
  }

  @Test
  public void refusesBadFilesAndFailsAsRootWithoutSu() throws Exception {
    var repository = TestSupport.syncedRepository();
    var index = new JSONObject(TestSupport.server().indexJson());
    var alpha2 = index.getJSONObject("packages").getJSONArray(ALPHA).getJSONObject(0);
    // A hash the served APK can't match, so the download's integrity check rejects it.
    alpha2.put("hash", "0".repeat(64));
    Database.applyIndex(repository, index);
    download(repository.id);
    await(() -> text().equals(app.getString(R.string.integrity_check_error_DESC)));
    // A file name the server doesn't have, so the download gets an HTTP error.
    alpha2.put("apkName", "missing.apk");
    Database.applyIndex(repository, index);
    download(repository.id);
    await(() -> text().equals(app.getString(R.string.http_error_DESC)));
    // No su path is executable on the test host, so shell returns false and the install ends
    // FAILED.
    service.settingsRepository.setInstallerType(Settings.InstallerType.ROOT);
    // The file is never read, because the root path fails before touching it.
    service.installer.install(ALPHA, new File("alpha.apk"));
    await(() -> state() == State.FAILED);
  }

  private void download(long repositoryId) {
    // Robolectric records started services without running them, so the service is built from that
    // intent and started by hand.
    DownloadService.download(app, ALPHA, repositoryId, 2);
    Intent intent = shadowOf(app).getNextStartedService();
    service = Robolectric.buildService(DownloadService.class, intent).create().get();
    service.onStartCommand(intent, 0, 1);
  }

  /**
   * Empty when there is no notification, so equals never sees null; the id matches the one
   * failures are posted under.
   */
  private String text() {
    var n = shadowOf(app.getSystemService(NotificationManager.class))
        .getNotification(ALPHA.hashCode());
    return n == null ? "" : "" + n.extras.getCharSequence(Notification.EXTRA_TEXT);
  }

  /**
   * Null both before alpha is queued and after an uninstall.
   */
  private State state() {
    return service.installer.states.getValue().get(ALPHA);
  }

  /**
   * Up to 200 rounds of 50 ms, about ten seconds in all; idling the main looper each round
   * delivers posted LiveData values and broadcasts before the check.
   */
  private static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      if (done.getAsBoolean()) {
        return;
      }
      Thread.sleep(50);
    }
    fail();
  }
}
