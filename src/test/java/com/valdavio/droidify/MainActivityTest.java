/*
 * Starts MainActivity under Robolectric and checks three things. The application and activity must
 * have received their injected members, and the main screen must show its toolbar title and three
 * tabs with a matching pager. The theme chosen in settings must also apply to the window.
 */
package com.valdavio.droidify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Color;
import android.util.TypedValue;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.valdavio.core.datastore.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void startsInjectedAndShowsTheTabs() {
    MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    // Each of these fields is still null unless injection ran before setup finished.
    assertNotNull(app.settingsRepository);
    assertNotNull(app.installer);
    assertNotNull(app.downloader);
    assertNotNull(app.shizukuPermissionHandler);
    assertNotNull(app.rootPermissionHandler);
    assertNotNull(app.workerFactory);
    assertNotNull(activity.installer);
    MaterialToolbar toolbar = activity.findViewById(R.id.toolbar);
    assertEquals("Droidify", toolbar.getTitle().toString());
    TabLayout tabs = activity.findViewById(R.id.tabs);
    assertEquals(3, tabs.getTabCount());
    assertEquals("Available", tabs.getTabAt(0).getText().toString());
    assertEquals("Installed", tabs.getTabAt(1).getText().toString());
    assertEquals("Updates", tabs.getTabAt(2).getText().toString());
    ViewPager2 pager = activity.findViewById(R.id.fragment_pager);
    // The pager needs one page for each tab.
    assertEquals(3, pager.getAdapter().getItemCount());
  }

  @Test
  public void setsTheThemeFromSettingsBeforeViews() {
    ((MainApplication) RuntimeEnvironment.getApplication()).settingsRepository
        .setTheme(Settings.Theme.AMOLED);
    // The setting is saved before the activity is built, so it is read when the activity is
    // created.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    TypedValue background = new TypedValue();
    // resolveRefs true follows the attribute through to the color itself, which the AMOLED theme
    // makes black.
    activity.getTheme().resolveAttribute(android.R.attr.windowBackground, background, true);
    assertEquals(Color.BLACK, background.data);
  }
}
