package com.valdavio.droidify;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.valdavio.core.common.R.style;
import com.valdavio.core.datastore.Settings;
import com.valdavio.core.datastore.SettingsRepository;
import com.valdavio.droidify.service.DownloadService;
import com.valdavio.droidify.ui.repository.EditRepositoryFragment;
import com.valdavio.droidify.ui.tabsFragment.TabsFragment;
import com.valdavio.installer.InstallManager;

import dagger.hilt.EntryPoints;

import java.io.File;

/**
 * Hosts the app's screens in main_content: the tabs first, others pushed on top of it.
 */
public abstract class ScreenActivity extends AppCompatActivity {
  /** Gives the activity its settings before injection, so the theme is set before any view. */
  public interface CustomUserRepositoryInjector {
    SettingsRepository settingsRepository();
  }

  InstallManager installer;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    SettingsRepository settings = EntryPoints.get(getApplicationContext(),
        CustomUserRepositoryInjector.class).settingsRepository();
    setTheme(themeStyle(settings.get().theme));
    super.onCreate(savedInstanceState);
    FrameLayout content = new FrameLayout(this);
    content.setId(R.id.main_content);
    setContentView(content);
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction().replace(R.id.main_content, new TabsFragment())
          .commit();
      // A repository link opens the add form with its address.
      if (Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().getData() != null) {
        pushFragment(EditRepositoryFragment.create(0, getIntent().getDataString()));
      }
      // A tapped "tap to install" notification.
      String apk = getIntent().getStringExtra(DownloadService.APK_PATH);
      if (apk != null) {
        installer.install(getIntent().getStringExtra(DownloadService.PACKAGE_NAME), new File(apk));
      }
    }
  }

  static int themeStyle(Settings.Theme theme) {
    switch (theme) {
      case DARK:
        return style.Theme_Main_Dark;
      case AMOLED:
        return style.Theme_Main_Amoled;
      case DYNAMIC_LIGHT:
        return style.Theme_Main_DynamicLight;
      case DYNAMIC_DARK:
        return style.Theme_Main_DynamicDark;
      case DYNAMIC_AMOLED:
        return style.Theme_Main_DynamicAmoled;
      default:
        return style.Theme_Main_Light;
    }
  }

  /** Shows a screen over the current one; back returns to it. */
  public void pushFragment(Fragment fragment) {
    getSupportFragmentManager().beginTransaction()
        .setCustomAnimations(R.animator.slide_in, R.animator.slide_in_keep, R.animator.slide_in_keep,
            R.animator.slide_out)
        .replace(R.id.main_content, fragment).addToBackStack(null).commit();
  }
}
