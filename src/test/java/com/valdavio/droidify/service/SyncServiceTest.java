/*
 * Robolectric tests that run SyncService against the test repository server and read the outcome
 * from the database and from posted notifications. Each test adds repositories through TestSupport
 * and calls sync(), which starts the service and pumps the main looper until it stops syncing. The
 * tests then check products, the stored etag, the change counter and notification text. The second
 * test republishes the server's original index, signed, in a finally block, so the server is left
 * serving what it had before the tamper.
 */
package com.valdavio.droidify.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.valdavio.core.common.R;
import com.valdavio.droidify.TestSupport;
import com.valdavio.droidify.database.Database;
import com.valdavio.droidify.database.Repository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import repo.RepoServer;

@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Test
  public void syncsAppsThenSkipsUnchangedIndexAndNotifiesUpdates() throws Exception {
    // Installing alpha at versionCode 1 is what leads the synced index to report one update, whose
    // text is read from the untagged notification with id 2.
    PackageInfo alpha = new PackageInfo();
    alpha.packageName = "com.example.alpha";
    alpha.versionCode = 1;
    shadowOf(app.getPackageManager()).installPackage(alpha);
    Repository repository = TestSupport.addRepository();
    sync();
    assertEquals(3, Database.products(null, null, repository.id, null).size());
    assertFalse(Database.repository(repository.id).etag.isEmpty());
    assertEquals("1 new update is available", text(null, 2));
    // The change counter is captured so the second sync can be shown to leave the database
    // untouched when the index has not changed since the stored etag.
    Integer version = Database.changes.getValue();
    sync();
    assertEquals(version, Database.changes.getValue());
    // Neither sync may have posted a failure notification, which is tagged "failure" and keyed by
    // the repository id cast to int.
    assertNull(shadowOf(app.getSystemService(NotificationManager.class))
        .getNotification("failure", (int) repository.id));
  }

  @Test
  public void failsOnWrongFingerprintOrTamperedIndex() throws Exception {
    String invalid = app.getString(R.string.invalid_signature_error_DESC);
    Repository wrong = TestSupport.addRepository();
    // 64 hex characters that differ from the server's certificate fingerprint, so verification
    // must fail with the invalid-signature text.
    wrong.fingerprint = "ab".repeat(32);
    Database.saveRepository(wrong);
    sync();
    assertEquals(invalid, text("failure", wrong.id));
    Database.deleteRepository(wrong.id);
    RepoServer server = TestSupport.server();
    String original = server.indexJson();
    // tamper() changes the JSON but keeps the old signature files, so the digests no longer match:
    // the sync must fail the same way and store no products.
    server.tamper();
    try {
      Repository tampered = TestSupport.addRepository();
      sync();
      assertEquals(invalid, text("failure", tampered.id));
      assertEquals(0, Database.productCount(tampered.id));
    } finally {
      server.publish(original, true);
    }
  }

  /**
   * Starts one sync, then polls up to 1000 times at 10 ms, about 10 s, while isSyncing() is true,
   * idling the main looper each round so that posted work runs. The final assertFalse fails the
   * test if the sync never ends.
   */
  private static void sync() throws InterruptedException {
    Robolectric.buildService(SyncService.class).create().get()
        .onStartCommand(new Intent(SyncService.ACTION_SYNC), 0, 1);
    for (int i = 0; i < 1000 && SyncService.isSyncing(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertFalse(SyncService.isSyncing());
  }

  /**
   * Returns the text of the notification posted with this tag and this id cast to int; it fails
   * with an exception if none was posted.
   */
  private String text(String tag, long id) {
    Notification n = shadowOf(app.getSystemService(NotificationManager.class))
        .getNotification(tag, (int) id);
    return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
  }
}
