/*
 * Robolectric tests for the app list pages of MainActivity; by the assertions, page 0 holds
 * available apps, page 1 installed apps and page 2 updates. Tests install fake packages, sync the
 * test repository and launch the activity. They read a page through rows(), which switches the
 * ViewPager2 to it, waits, and joins one TextView's text from each row with ";". empty() gives the
 * page's empty-state text, or null when that view is hidden. Search, sorting, section choice and
 * ignoring an update go through the real views and menus.
 */
package com.valdavio.droidify.ui.appList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.valdavio.droidify.MainActivity;
import com.valdavio.droidify.R;
import com.valdavio.droidify.TestSupport;
import com.valdavio.droidify.database.Database;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {
  private MainActivity activity;

  @Test
  public void availableIsSearchedFilteredAndSorted() throws Exception {
    TestSupport.syncedRepository();
    launch();
    // The default order puts Gamma first; choosing the third sort item, index 2, later gives
    // alphabetical order.
    assertEquals("Gamma Clock;Alpha Notes;Beta Maps;", rows(0, R.id.name));
    TextView search = activity.findViewById(R.id.toolbar_search);
    // "map" matches only Beta Maps, and "x" matches nothing, so the empty view shows.
    search.setText("map");
    assertEquals("Beta Maps;", rows(0, R.id.name));
    search.setText("x");
    assertEquals("No matching applications found", empty(0));
    // The search is cleared first so the sorted list holds all three apps again.
    search.setText("");
    MenuBuilder sort = (MenuBuilder) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
        .getItem(0).getSubMenu();
    sort.performItemAction(sort.getItem(2), 0);
    assertEquals("Alpha Notes;Beta Maps;Gamma Clock;", rows(0, R.id.name));
    // Opens the section chooser; await() lets its list fill before a child is clicked.
    activity.findViewById(R.id.section_change).performClick();
    await();
    // all, Navigation, Time, Writing, the repository
    ((ViewGroup) activity.findViewById(R.id.sections_list)).getChildAt(3).performClick();
    // Child 3 is the Writing section, and its only app is Alpha Notes.
    assertEquals("Alpha Notes;", rows(0, R.id.name));
  }

  @Test
  public void installedUpdatesAndEmptyLists() throws Exception {
    // Both lists stay empty until a repository is synced, even with two packages installed.
    install("com.example.alpha", 1);
    install("com.example.beta", 3);
    launch();
    assertEquals("No applications available", empty(0));
    assertEquals("No applications installed", empty(1));
    TestSupport.syncedRepository();
    assertEquals("Alpha Notes;Beta Maps;", rows(1, R.id.name));
    // Only alpha qualifies: its status reads as the installed versionName, "v1", then the offered
    // version, 2.0. Beta installed at 3 adds no row.
    assertEquals("v1 → 2.0;", rows(2, R.id.status));
    Database.setIgnored("com.example.alpha", false, 2);
    // After setIgnored for alpha at version 2, the update list has no rows, so the joined text is
    // empty and the empty message shows.
    assertEquals("", rows(2, R.id.status));
    assertEquals("All applications are up to date", empty(2));
  }

  private void launch() throws Exception {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    await();
  }

  private static void install(String packageName, long versionCode) {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    // The versionName is "v" plus the code, which gives the "v1" seen in the update status.
    info.versionName = "v" + versionCode;
    info.setLongVersionCode(versionCode);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
  }

  // settings come on another thread
  private static void await() throws InterruptedException {
    for (int i = 0; i < 40; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /**
   * Pager fragments are found by the tag "f" + position, the tag ViewPager2's FragmentStateAdapter
   * gives its items. Switching without smooth scroll makes the page current at once.
   */
  private View page(int position) throws Exception {
    ((ViewPager2) activity.findViewById(R.id.fragment_pager)).setCurrentItem(position, false);
    await();
    return activity.getSupportFragmentManager().findFragmentById(R.id.main_content)
        .getChildFragmentManager().findFragmentByTag("f" + position).requireView();
  }

  private String rows(int position, int id) throws Exception {
    ViewGroup list = page(position).findViewById(R.id.recycler_view);
    String texts = "";
    for (int i = 0; i < list.getChildCount(); i++) {
      // Reads only the child views the RecyclerView currently holds, so rows laid out off screen
      // are not read.
      texts += ((TextView) list.getChildAt(i).findViewById(id)).getText() + ";";
    }
    return texts;
  }

  private String empty(int position) throws Exception {
    TextView empty = page(position).findViewById(android.R.id.empty);
    // Gives null when the empty view is hidden, so an assertEquals on it fails by showing null.
    return empty.isShown() ? empty.getText().toString() : null;
  }
}
