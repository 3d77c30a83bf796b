/*
 * Robolectric tests of the repository screens, with one MainActivity built for each test instance.
 * add() opens the repository list and uses the toolbar action to open the add form. It fills
 * address, fingerprint, username and password in that order, saves with the same toolbar action,
 * waits for the overlay to hide, and returns the joined error texts of the four fields. The tests
 * check that a good add starts SyncService, that the repository page toggles and deletes, and that
 * each bad input gets its own message.
 */
package com.valdavio.droidify.ui.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.valdavio.core.common.R.string;
import com.valdavio.droidify.MainActivity;
import com.valdavio.droidify.R;
import com.valdavio.droidify.TestSupport;
import com.valdavio.droidify.database.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RepositoryTest {
  private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

  private void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  // null: the toolbar's only item.
  private void click(View view) {
    if (view != null) {
      view.performClick();
    } else {
      activity.<Toolbar>findViewById(R.id.toolbar).getMenu().performIdentifierAction(0, 0);
    }
    idle();
  }

  // Saves a new repository: the errors shown.
  private String add(String... fields) throws Exception {
    activity.pushFragment(new RepositoriesFragment());
    idle();
    // The first toolbar action opens the form; the second, once the fields are filled, saves it.
    click(null);
    int[] ids = {R.id.address, R.id.fingerprint, R.id.username, R.id.password};
    for (int i = 0; i < fields.length; i++) {
      ((TextView) activity.findViewById(ids[i])).setText(fields[i]);
    }
    // The overlay is fetched before saving, and the loop waits with no limit for it to hide before
    // reading errors.
    View overlay = activity.findViewById(R.id.overlay);
    click(null);
    while (overlay.isShown()) {
      Thread.sleep(50);
      idle();
    }
    String errors = "";
    for (int id : ids) {
      TextView view = activity.findViewById(id);
      // A field that is not on the page, or that has no error, adds nothing, so a save with no
      // errors gives "".
      errors += view == null || view.getError() == null ? "" : view.getError();
    }
    return errors;
  }

  @Test
  public void addsARepository() throws Exception {
    // Only address and fingerprint are given; username and password stay blank.
    add(TestSupport.server().address(), TestSupport.server().fingerprint());
    assertTrue(Database.repositories().get(0).enabled);
    assertTrue(shadowOf(activity.getApplication()).getNextStartedService().getComponent()
        .getClassName().endsWith("SyncService"));
  }

  @Test
  public void pageTogglesAndDeletes() throws Exception {
    TestSupport.syncedRepository();
    activity.pushFragment(new RepositoriesFragment());
    idle();
    // android.R.id.text1 is found in the first repository row, and clicking it opens that
    // repository's page.
    click(activity.findViewById(android.R.id.text1));
    TextView name = activity.findViewById(R.id.repo_name).findViewById(R.id.title);
    TextView apps = activity.findViewById(R.id.number_of_apps).findViewById(R.id.text);
    // Title and app count are joined so one assertion checks both: the repository has 3 apps.
    assertEquals("Test Repo 3", name.getText() + " " + apps.getText());
    View enabled = activity.findViewById(R.id.repo_switch);
    // Disabling the repository removes its products, beta included; enabling it again brings back
    // one beta product.
    click(enabled);
    assertTrue(Database.products("com.example.beta").isEmpty());
    click(enabled);
    assertEquals(1, Database.products("com.example.beta").size());
    click(activity.findViewById(R.id.delete_repo_button));
    click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    // After the deletion is confirmed, the list is empty and the page has closed, so its switch is
    // no longer attached to the window.
    assertTrue(Database.repositories().isEmpty() && !enabled.isAttachedToWindow());
  }

  @Test
  public void namesEachError() throws Exception {
    // s is the address of a repository that is already saved, so s + "/" must be rejected as the
    // same address.
    String a = "http://a", s = TestSupport.addRepository().address;
    int[] messages = {string.invalid_address, string.invalid_fingerprint_format,
        string.invalid_username_format, string.username_missing, string.password_missing,
        string.already_exists, string.http_error_DESC, string.repository_unreachable};
    // Each row fills address, fingerprint, username and password in order and pairs with
    // messages[i]. The ftp scheme gives a bad address and "12ab" a bad fingerprint format. "u:"
    // gives a bad username. A password with no username, and a username with no password, each get
    // their own message. The saved address plus a slash already exists, an unknown path gives an
    // HTTP error, and port 1 on loopback is unreachable.
    String[][] inputs = {{"ftp://a"}, {a, "12ab"}, {a, "", "u:", "p"}, {a, "", "", "p"},
        {a, "", "u"}, {s + "/"}, {s + "/none"}, {"http://127.0.0.1:1"}};
    for (int i = 0; i < messages.length; i++) {
      assertEquals(activity.getString(messages[i]), add(inputs[i]));
    }
    // None of the rejected inputs was saved: only the repository from addRepository remains.
    assertEquals(1, Database.repositories().size());
  }
}
