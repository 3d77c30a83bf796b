/*
 * Runs the sync and clean-up workers directly under Robolectric. Each worker is built through the
 * app's Hilt worker factory, so its injected dependencies are real. The sync test checks Room
 * after two syncs and again after the repository is deleted from the app database; the clean-up
 * test checks which APKs survive and that the time is saved.
 */
package com.valdavio.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import androidx.room.Room;
import androidx.work.ListenableWorker.Result;
import androidx.work.Worker;
import androidx.work.testing.TestListenableWorkerBuilder;

import com.valdavio.core.common.Coroutines;
import com.valdavio.core.data.fdroid.sync.workers.HiltWorkerFactoryEntryPoint;
import com.valdavio.core.data.fdroid.sync.workers.SyncWorker;
import com.valdavio.core.database.DroidifyDatabase;
import com.valdavio.core.database.model.RepoEntity;
import com.valdavio.droidify.ScreenActivity;
import com.valdavio.droidify.TestSupport;
import com.valdavio.droidify.database.Database;
import com.valdavio.droidify.work.CleanUpWorker;

import java.io.File;
import java.util.List;

import dagger.hilt.EntryPoints;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkersTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * doWork runs synchronously on the test thread, so its result is final when it returns.
   */
  private Result run(Class<? extends Worker> type) {
    return TestListenableWorkerBuilder.from(app, type).setWorkerFactory(EntryPoints.get(app,
        HiltWorkerFactoryEntryPoint.class).hiltWorkerFactory()).build().doWork();
  }

  @Test
  public void syncFillsRoomAndUpdatesInPlace() throws Exception {
    long id = TestSupport.addRepository().id;
    // Syncing twice checks that a second sync updates rows rather than adding copies.
    assertEquals(Result.success(), run(SyncWorker.class));
    assertEquals(Result.success(), run(SyncWorker.class));
    // Opens the same database file the workers write, so their rows are visible here.
    DroidifyDatabase db = Room.databaseBuilder(app, DroidifyDatabase.class, "droidify_room.db")
        .build();
    List<RepoEntity> repos = Coroutines.blocking((s, c) -> FlowKt.first(db.repoDao()
        .getRepoStream(), c));
    // Exactly one repository row, keeping the id the app database gave it.
    assertEquals(1, repos.size());
    assertEquals(id, (long) repos.get(0).getId());
    assertEquals("Test Repo", repos.get(0).getName().get("en-US"));
    try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(
        "SELECT SUM(suggestedVersionCode) FROM apps")) {
      cursor.moveToFirst();
      assertEquals(2 + 3 + 1, cursor.getInt(0)); // once each: alpha, beta, gamma
    }
    Database.deleteRepository(id); // and the next sync deletes it from Room with its apps
    assertEquals(Result.success(), run(SyncWorker.class));
    try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query(
        "SELECT (SELECT COUNT(*) FROM repos) + (SELECT COUNT(*) FROM apps)")) {
      cursor.moveToFirst();
      // Zero only when both tables are empty.
      assertEquals(0, cursor.getInt(0));
    }
  }

  @Test
  public void cleanUpDeletesOldFilesAndRecordsTheTime() throws Exception {
    long start = System.currentTimeMillis();
    // releasesDir creates the directory, so the files can be made in it.
    File old = new File(CleanUpWorker.releasesDir(app), "old");
    File fresh = new File(old.getParentFile(), "fresh");
    old.createNewFile();
    fresh.createNewFile();
    old.setLastModified(start - 13 * 3600_000L); // the interval is 12 hours
    // Thirteen hours is past the cutoff of start minus twelve hours, and eleven hours is inside
    // it.
    fresh.setLastModified(start - 11 * 3600_000L);
    assertEquals(Result.success(), run(CleanUpWorker.class));
    assertTrue(!old.exists() && fresh.exists());
    // The worker records its own clock reading, which is taken after start.
    assertTrue(EntryPoints.get(app, ScreenActivity.CustomUserRepositoryInjector.class)
        .settingsRepository().get().lastCleanUp >= start);
  }
}
