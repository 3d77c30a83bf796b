/*
 * Builds the settings screen as a vertical list of text rows and rebuilds every row whenever the
 * settings flow emits. Choice rows open a dialog of values, toggle rows write the opposite of the
 * value shown, and four transfer rows open a document picker. Before a picker launches, the
 * transfer kind is stored in SettingsViewModel.pending, and the chosen document is passed to
 * SettingsViewModel.transfer. Row texts are made from constant names by label, not from string
 * resources.
 */
package com.valdavio.droidify.ui.settings;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModelProvider;

import com.valdavio.core.datastore.Settings;
import com.valdavio.core.datastore.SettingsRepository;
import com.valdavio.droidify.R;
import com.valdavio.droidify.databinding.FragmentBinding;

import java.util.Arrays;
import java.util.Locale;
import java.util.function.Consumer;

import kotlin.Unit;

/** The settings screen; its ViewModel comes from the activity's ViewModelProvider. */
public class SettingsFragment extends Fragment {
  /**
   * The MIME type for both pickers. It is an array because OpenDocument takes a list of types.
   */
  private static final String[] JSON = {"application/json"};

  private static final int ITEM = android.R.layout.simple_list_item_1;

  /**
   * Set in onCreateView before any row or callback uses it.
   */
  private SettingsViewModel viewModel;

  private LinearLayout list;

  /**
   * Both launchers are registered while the fragment is constructed, because
   * registerForActivityResult must be called before the fragment is created. Both deliver to
   * transfer.
   */
  private final ActivityResultLauncher<String> save = registerForActivityResult(
      new ActivityResultContracts.CreateDocument(JSON[0]), this::transfer);

  /**
   * OpenDocument returns null when the user cancels.
   */
  private final ActivityResultLauncher<String[]> load = registerForActivityResult(
      new ActivityResultContracts.OpenDocument(), this::transfer);

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    viewModel = new ViewModelProvider(requireActivity()).get(SettingsViewModel.class);
    FragmentBinding binding = FragmentBinding.inflate(inflater, container, false);
    binding.toolbar.setTitle(R.string.settings);
    list = new LinearLayout(getContext());
    list.setOrientation(LinearLayout.VERTICAL);
    ScrollView scroll = new ScrollView(getContext());
    scroll.addView(list);
    binding.fragmentContent.addView(scroll);
    // Every emission while the view exists rebuilds the rows with the new values.
    FlowLiveDataConversions.asLiveData(viewModel.settingsRepository.settings)
        .observe(getViewLifecycleOwner(), this::show);
    return binding.getRoot();
  }

  /** Lays the rows out anew for these values. */
  private void show(Settings x) {
    SettingsRepository s = viewModel.settingsRepository;
    list.removeAllViews();
    // The activity is recreated at once so the chosen theme is applied.
    choice("THEME", Settings.Theme.values(), x.theme, theme -> {
      s.setTheme(theme);
      requireActivity().recreate();
    });
    // The installer is stored only once permission is granted. Otherwise a toast names the type
    // and the state; for example, SHIZUKU and DENIED give "Shizuku: Denied".
    choice("INSTALLER", Settings.InstallerType.values(), x.installerType,
        type -> viewModel.setInstallerType(type, why -> toast(label(type) + ": " + label(why))));
    // toggle writes the opposite of the value shown, so each tap flips the setting.
    toggle("AUTO-SYNC", x.autoSync, s::setAutoSync);
    toggle("UPDATE_NOTIFICATIONS", x.notifyUpdate, s::setNotifyUpdate);
    // The choices are in hours. A stored value that is not in this array still shows as the
    // current one.
    choice("CLEAN-UP_INTERVAL_(HOURS)", new Long[] {6L, 12L, 24L, 72L, 168L}, x.cleanUpInterval,
        s::setCleanUpInterval);
    String[] transfers = {"EXPORT_SETTINGS", "IMPORT_SETTINGS", "EXPORT_REPOSITORIES",
        "IMPORT_REPOSITORIES"};
    // Kinds 0 to 3 follow the array: export settings, import settings, export repositories and
    // import repositories. SettingsViewModel.transfer uses the same numbering.
    for (int i = 0; i < 4; i++) {
      int kind = i;
      add(ITEM, label(transfers[i]), v -> {
        // The kind is stored on the activity-scoped ViewModel before launching, so the picker's
        // result still finds it if this fragment is recreated meanwhile.
        viewModel.pending = kind;
        if (kind % 2 == 0) {
          // Even kinds export. The suggested name drops the seven characters of "EXPORT_" and is
          // lower-cased, so it is settings.json or repositories.json.
          save.launch(transfers[kind].substring(7).toLowerCase(Locale.ROOT) + ".json");
        } else {
          load.launch(JSON);
        }
      });
    }
  }

  /**
   * Inflates a row into list, sets its text and click listener and appends it. The row is returned
   * so toggle can check it.
   */
  private TextView add(int layout, String text, View.OnClickListener click) {
    TextView row = (TextView) getLayoutInflater().inflate(layout, list, false);
    row.setText(text);
    row.setOnClickListener(click);
    list.addView(row);
    return row;
  }

  /** "DYNAMIC_DARK" as "Dynamic dark": the screen's texts are its constants' names. */
  private static String label(Object value) {
    String name = value.toString();
    // CLEAN-UP_INTERVAL_(HOURS) becomes "Clean-up interval (hours)", and 168 stays "168".
    return name.charAt(0) + name.substring(1).toLowerCase(Locale.ROOT).replace('_', ' ');
  }

  /**
   * The row reads "Title: Current". Labels and values share indices, so picking item i passes
   * values[i].
   */
  private <T> void choice(String title, T[] values, T current, Consumer<T> choose) {
    String[] labels = Arrays.stream(values).map(SettingsFragment::label).toArray(String[]::new);
    add(ITEM, label(title) + ": " + label(current), v -> new AlertDialog.Builder(getContext())
        .setTitle(label(title)).setItems(labels, (dialog, i) -> choose.accept(values[i])).show());
  }

  /**
   * The multiple-choice layout provides a CheckedTextView that shows the current value as its
   * check mark.
   */
  private void toggle(String title, boolean checked, Consumer<Boolean> set) {
    ((CheckedTextView) add(android.R.layout.simple_list_item_multiple_choice, label(title),
        v -> set.accept(!checked))).setChecked(checked);
  }

  /** Exports to or imports from the picked document, none when the picker was cancelled. */
  private void transfer(Uri uri) {
    if (uri != null) {
      // The completion handler may run on the job's thread, which is why errors go through toast.
      // It returns Unit because the handler is a Kotlin function.
      viewModel.transfer(uri).invokeOnCompletion(error -> {
        if (error != null) {
          toast(error.getMessage());
        }
        return Unit.INSTANCE;
      });
    }
  }

  /** Shows a message; callable from any thread. */
  private void toast(String message) {
    // Posting through the list view makes the toast appear on the main thread.
    list.post(() -> Toast.makeText(list.getContext(), message, Toast.LENGTH_LONG).show());
  }
}
