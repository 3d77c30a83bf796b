/*
 * Robolectric tests of the settings screen and the settings store. The first test drives
 * SettingsFragment rows by index through row(), choose() and pick(). choose() clicks a row and
 * picks an item in its dialog. pick() clicks a row and answers its document request with a cache
 * file. That test checks the stored Settings, exports settings and repositories to files, and
 * imports them back. The second test builds SettingsRepository straight from DatastoreModule on a
 * context with its own files folder, to check that an older JSON store is read.
 */
package com.valdavio.droidify.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.valdavio.core.common.R.style;
import com.valdavio.core.datastore.Settings;
import com.valdavio.core.datastore.SettingsRepository;
import com.valdavio.core.datastore.di.DatastoreModule;
import com.valdavio.droidify.MainActivity;
import com.valdavio.droidify.R;
import com.valdavio.droidify.database.Database;
import com.valdavio.droidify.database.Repository;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
  private final Context app = RuntimeEnvironment.getApplication();

  private ActivityController<MainActivity> controller;

  /**
   * Idles the main looper before each check so posted work lands first. A RuntimeException from
   * the check counts as not done yet. After 300 rounds of 10 ms, about 3 s, the test fails.
   */
  private static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 300; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      try {
        if (done.getAsBoolean()) {
          return;
        }
      } catch (RuntimeException e) {
        // a view not shown yet
      }
      Thread.sleep(10);
    }
    fail();
  }

  private TextView row(int i) {
    ViewGroup content = controller.get().findViewById(R.id.fragment_content);
    // Rows sit inside the first child of the first child of the content view; i counts from the
    // top.
    return (TextView) ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(i);
  }

  private void choose(int row, int item) {
    row(row).performClick();
    // Clicks the item at index item in the latest alert dialog, then idles so the choice is
    // applied.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private void pick(int row, File file) {
    row(row).performClick();
    // The row's request for a result is answered at once with RESULT_OK and the file's Uri, as a
    // document picker would.
    shadowOf(controller.get()).receiveResult(
        shadowOf(controller.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
        new Intent().setData(Uri.fromFile(file)));
  }

  @Test
  public void changesExportsAndImports() throws Exception {
    controller = Robolectric.buildActivity(MainActivity.class).setup();
    controller.get().pushFragment(new SettingsFragment());
    // Row 4 ends in ": 12", the default cleanup interval, once the settings have loaded.
    await(() -> row(4).getText().toString().endsWith(": 12"));
    // Row 2 is clicked once, row 4 gets item 2 and row 1 gets item 2. By the assertion below, the
    // results are autoSync false, cleanUpInterval 24 and installer SESSION.
    row(2).performClick();
    choose(4, 2);
    choose(1, 2);
    assertEquals("Shizuku: Not installed", ShadowToast.getTextOfLatestToast());
    choose(0, 1);
    // Choosing item 1 in row 0 sets the activity's theme resource to Theme_Main_Dark.
    assertEquals(style.Theme_Main_Dark, (int) shadowOf(controller.get()).callGetThemeResId());
    await(() -> row(0).getText().toString().equals("Theme: Dark"));
    SettingsRepository s = new ViewModelProvider(controller.get()).get(SettingsViewModel.class)
        .settingsRepository;
    Settings k = s.get();
    assertEquals("DARK SESSION false 24", k.theme + " " + k.installerType + " " + k.autoSync + " "
        + k.cleanUpInterval);

    s.toggleFavourite("a");
    // The snapshot holds "a" as a favourite and autoSync false; the import must bring back exactly
    // this.
    String before = s.get().toJson();
    for (String address : new String[] {"http://a", "http://b"}) {
      Repository r = new Repository();
      // The address doubles as the fingerprint, so the imported list can be checked through the
      // fingerprint.
      r.address = r.fingerprint = address;
      Database.saveRepository(r);
    }
    File settings = new File(app.getCacheDir(), "s.json");
    File repositories = new File(app.getCacheDir(), "r.json");
    // Rows 5 and 7 export settings and repositories; the wait ends once both files have content.
    pick(5, settings);
    pick(7, repositories);
    await(() -> settings.length() > 0 && repositories.length() > 0);
    // After the export, autoSync is turned on, "a" is unfavoured and the second repository is
    // deleted; rows 6 and 8 then import both files back.
    s.setAutoSync(true);
    s.toggleFavourite("a");
    Database.deleteRepository(Database.repositories().get(1).id);
    pick(6, settings);
    pick(8, repositories);
    // http://a, still saved, isn't added twice
    await(() -> s.get().toJson().equals(before) && Database.repositories().size() == 2
        && Database.repositories().get(1).fingerprint.equals("http://b"));
    shadowOf(Looper.getMainLooper()).idle();
    // a transfer that failed would toast why
    assertEquals("Shizuku: Not installed", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void migratesTheOlderStore() throws Exception {
    // MainApplication reads settings before this: the module's stores get a fresh folder.
    File dir = new File(app.getCacheDir(), "fresh");
    // The older store is a JSON file at datastore/settings_file under the files folder. It sets
    // the theme and favourites but not the cleanup interval, so the default 12 must come through.
    File old = new File(dir, "datastore/settings_file");
    old.getParentFile().mkdirs();
    Files.writeString(old.toPath(), "{\"theme\":\"AMOLED\",\"favouriteApps\":[\"a\"]}");
    // The wrapper changes only getFilesDir; every other call goes to the application.
    Context context = new ContextWrapper(app) {
      @Override
      public File getFilesDir() {
        return dir;
      }
    };
    DatastoreModule m = DatastoreModule.INSTANCE;
    // The proto store is built first and handed to the preference store's provider.
    Settings s = new SettingsRepository(
        m.providePreferenceDatastore(context, m.provideProtoDatastore(context)), null).get();
    assertEquals("AMOLED [a] 12", s.theme + " " + s.favouriteApps + " " + s.cleanUpInterval);
  }
}
