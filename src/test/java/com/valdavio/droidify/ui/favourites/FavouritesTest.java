/*
 * Robolectric test of the favourites list. star() opens an app's detail page and clicks its
 * favourite button. favourites() pushes a FavouritesFragment and joins each row's name with ";".
 * Starring alpha a second time drops it from the list, so the button toggles. A click on a row
 * must open that app's detail page. await() pumps the main looper for a fixed time rather than
 * until a condition holds.
 */
package com.valdavio.droidify.ui.favourites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdavio.droidify.MainActivity;
import com.valdavio.droidify.R;
import com.valdavio.droidify.TestSupport;
import com.valdavio.droidify.ui.appDetail.AppDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
  private MainActivity activity;

  @Test
  public void starredAppsAreListedAndOpen() throws Exception {
    TestSupport.syncedRepository();
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    star("com.example.alpha");
    star("com.example.beta");
    assertEquals("Alpha Notes;Beta Maps;", favourites());
    star("com.example.alpha");
    assertEquals("Beta Maps;", favourites());

    // The only row left, Beta Maps, must open the detail page of com.example.beta.
    list().getChildAt(0).performClick();
    await();
    assertEquals("com.example.beta", ((TextView) activity.findViewById(R.id.package_name)).getText());
  }

  private void star(String packageName) throws Exception {
    activity.pushFragment(AppDetailFragment.create(packageName));
    await();
    activity.findViewById(R.id.favourite).performClick();
  }

  private String favourites() throws Exception {
    activity.pushFragment(new FavouritesFragment());
    await();
    ViewGroup list = list();
    String names = "";
    for (int i = 0; i < list.getChildCount(); i++) {
      names += ((TextView) list.getChildAt(i).findViewById(R.id.name)).getText() + ";";
    }
    return names;
  }

  private ViewGroup list() {
    // The list is taken as the first child of the fragment content view rather than by an id.
    return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fragment_content)).getChildAt(0);
  }

  // Settings arrive from another thread.
  private static void await() throws InterruptedException {
    for (int i = 0; i < 40; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
