/*
 * Shows one repository's details and lets the user enable or disable it, edit it or delete it.
 * Every field is filled from RepositoryViewModel.repository, which emits after each database
 * change. The switch and delete actions write to the database, and the edit action pushes the
 * editor. When the repository no longer exists, the toolbar shows "not found" and the page is
 * removed.
 */
package com.valdavio.droidify.ui.repository;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valdavio.core.common.R.string;
import com.valdavio.droidify.ScreenActivity;
import com.valdavio.droidify.database.Database;
import com.valdavio.droidify.database.Repository;
import com.valdavio.droidify.databinding.FragmentBinding;
import com.valdavio.droidify.databinding.RepositoryPageBinding;
import com.valdavio.droidify.databinding.TitleTextItemBinding;
import com.valdavio.droidify.service.SyncService;

/** A repository's page, for the repository id in its arguments. */
public class RepositoryFragment extends Hilt_RepositoryFragment {
  /** The arguments' key, which RepositoryViewModel reads from its SavedStateHandle. */
  public static final String REPOSITORY_ID = "repositoryId";

  /**
   * Use this rather than the bare constructor: the page's ViewModel reads its id from this
   * argument.
   */
  public static RepositoryFragment create(long repositoryId) {
    RepositoryFragment fragment = new RepositoryFragment();
    Bundle arguments = new Bundle();
    arguments.putLong(REPOSITORY_ID, repositoryId);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    FragmentBinding binding = FragmentBinding.inflate(inflater, container, false);
    // Scoped to this fragment, so each page keeps its own model and id.
    RepositoryViewModel model = new ViewModelProvider(this).get(RepositoryViewModel.class);
    RepositoryPageBinding page = RepositoryPageBinding.inflate(inflater, binding.fragmentContent,
        true);
    // While a sync runs, the repository is left unchanged and a toast explains why. In both cases
    // the switch is reset to r.enabled, because the click has already flipped what the switch
    // shows.
    page.repoSwitch.setOnClickListener(v -> {
      Repository r = model.repository.getValue();
      if (SyncService.isSyncing()) {
        Toast.makeText(requireContext(), string.cant_edit_sync_DESC, Toast.LENGTH_SHORT).show();
      } else {
        r.enabled = !r.enabled;
        Database.saveRepository(r);
      }
      page.repoSwitch.setChecked(r.enabled);
    });
    page.editRepoButton.setOnClickListener(v -> ((ScreenActivity) requireActivity())
        .pushFragment(EditRepositoryFragment.create(model.id, null)));
    // Deletion needs confirmation; after deleting, the page is popped.
    page.deleteRepoButton.setOnClickListener(v -> new MaterialAlertDialogBuilder(requireContext())
        .setMessage(string.delete_repository_DESC).setNegativeButton(android.R.string.cancel, null)
        .setPositiveButton(string.delete, (d, w) -> {
          Database.deleteRepository(model.id);
          getParentFragmentManager().popBackStack();
        }).show());
    model.repository.observe(getViewLifecycleOwner(), r -> {
      // A null value means no repository has this id.
      if (r == null) {
        binding.toolbar.setTitle(string.repository_not_found);
        binding.fragmentContent.removeAllViews();
        return;
      }
      binding.toolbar.setTitle(r.name);
      page.repoSwitch.setChecked(r.enabled);
      page.repoName.title.setText(r.name);
      page.repoDescription.text.setText(r.description);
      row(page.address, string.address, r.address);
      row(page.repoFingerprint, string.fingerprint, r.fingerprint);
      // The app count is queried again on every emission and is not observed on its own.
      row(page.numberOfApps, string.number_of_applications, "" + model.productCount());
      // An updated value of 0 shows an empty date; other values use the device's date format.
      row(page.recentlyUpdated, string.recently_updated,
          r.updated == 0 ? "" : DateFormat.getDateFormat(requireContext()).format(r.updated));
    });
    return binding.getRoot();
  }

  /**
   * Fills a title/text row: the title comes from a string resource and the text is shown as given.
   */
  private static void row(TitleTextItemBinding row, int title, String text) {
    row.title.setText(title);
    row.text.setText(text);
  }
}
