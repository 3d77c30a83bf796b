/*
 * Robolectric tests for the app detail screen. open() builds MainActivity, pushes an
 * AppDetailFragment for a package name and idles the main looper. The tests then read views by id
 * or through texts(), which flattens every shown TextView under a view into one line each. One
 * test checks a synced package's details and that the update switch ignores version 2. The other
 * checks the message shown for a package the repository lacks.
 */
package com.valdavio.droidify.ui.appDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdavio.droidify.MainActivity;
import com.valdavio.droidify.R;
import com.valdavio.droidify.TestSupport;
import com.valdavio.droidify.database.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDetailTest {
  private static MainActivity open(String packageName) {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    activity.pushFragment(AppDetailFragment.create(packageName));
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /** Every shown text, one a line. */
  private static String texts(View view) {
    // Walks ViewGroups depth first, taking children in order. A hidden TextView adds nothing, so a
    // contains check on the result only matches text that is on screen.
    if (view instanceof ViewGroup) {
      StringBuilder all = new StringBuilder();
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        all.append(texts(((ViewGroup) view).getChildAt(i)));
      }
      return all.toString();
    }
    return view instanceof TextView && view.isShown() ? ((TextView) view).getText() + "\n" : "";
  }

  @Test
  public void showsAnAppAndIgnoresItsUpdate() throws Exception {
    TestSupport.syncedRepository();
    MainActivity activity = open("com.example.alpha");

    assertEquals("Alpha Notes", this.<TextView>find(activity, R.id.name).getText().toString());
    assertEquals("Alpha Team", this.<TextView>find(activity, R.id.author_name).getText().toString());
    assertEquals("com.example.alpha", this.<TextView>find(activity, R.id.package_name).getText().toString());
    assertEquals("Install", this.<TextView>find(activity, R.id.action).getText().toString());
    String page = texts(activity.findViewById(R.id.fragment_content));
    // Each string must appear in the flattened page. "Version 1.0\n" needs a line ending right
    // after 1.0, so the older release carries no suffix such as " · Suggested". "Source code\n…"
    // needs the link on the line after its label.
    for (String shown : new String[] {"Alpha Notes keeps short plain text notes.", "Has advertising",
        "Faster search.", "Source code\nhttps://alpha.example.com/src", "android.permission.INTERNET",
        "Version 2.0 · Suggested", "Version 1.0\n", "Provided by Test Repo"}) {
      assertTrue(shown, page.contains(shown));
    }

    assertFalse(Database.isUpdateIgnored("com.example.alpha", 2));
    // The switch ignores only the offered version 2; the check on version 3 shows the ignore is
    // tied to that version.
    find(activity, R.id.update_state_switch).performClick();
    assertTrue(Database.isUpdateIgnored("com.example.alpha", 2));
    assertFalse(Database.isUpdateIgnored("com.example.alpha", 3));
  }

  @Test
  public void anUnknownPackageIsNotFound() {
    assertTrue(texts(open("com.example.none").findViewById(R.id.fragment_content))
        .contains("Application not found"));
  }

  /**
   * The generic type only saves the caller a cast; findViewById gives null when the id is not in
   * the layout.
   */
  private <T extends View> T find(MainActivity activity, int id) {
    return activity.findViewById(id);
  }
}
