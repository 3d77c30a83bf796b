/*
 * Adds or edits a repository's address, fingerprint and credentials. onCreateView loads the
 * record, which is new for id 0, and fills the fields either from a link or from the stored
 * values. save validates all fields, copies them into the record and sends a HEAD request on a
 * background thread; store then writes the record, starts a sync and leaves the screen. The
 * overlay's visibility is the state shared between the pending request and the Skip button.
 */
package com.valdavio.droidify.ui.repository;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdavio.core.common.R.string;
import com.valdavio.droidify.database.Database;
import com.valdavio.droidify.database.Repository;
import com.valdavio.droidify.databinding.EditRepositoryBinding;
import com.valdavio.droidify.databinding.FragmentBinding;
import com.valdavio.droidify.service.SyncService;
import com.valdavio.network.Downloader;

/** Adds a repository or edits one. */
public class EditRepositoryFragment extends Hilt_EditRepositoryFragment {
  /**
   * Set through EditRepositoryFragment_MembersInjector and used by save for the HEAD request.
   */
  Downloader downloader;

  /**
   * The form binding, including the overlay that is visible while a request is pending.
   */
  private EditRepositoryBinding edit;

  /**
   * The record being edited. save updates it in place and store writes it.
   */
  private Repository r;

  /**
   * Pass id 0 to add a repository. The address is read only in that case and may be a link that
   * carries a fingerprint query parameter.
   */
  public static EditRepositoryFragment create(long id, String address) {
    EditRepositoryFragment fragment = new EditRepositoryFragment();
    Bundle arguments = new Bundle();
    arguments.putLong(RepositoryFragment.REPOSITORY_ID, id);
    arguments.putString("address", address);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    FragmentBinding binding = FragmentBinding.inflate(inflater, container, false);
    long id = requireArguments().getLong(RepositoryFragment.REPOSITORY_ID);
    binding.toolbar.setTitle(id == 0 ? string.add_repository : string.edit_repository);
    binding.toolbar.getMenu().add(string.save).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        .setOnMenuItemClickListener(item -> save());
    // Passing true attaches the form to fragmentContent.
    edit = EditRepositoryBinding.inflate(inflater, binding.fragmentContent, true);
    edit.skip.setOnClickListener(v -> store());
    r = id == 0 ? new Repository() : Database.repository(id);
    // The fields are filled only on first creation, so text the user typed survives recreation.
    if (savedInstanceState == null) {
      // A link may carry the fingerprint in its query.
      Uri link = Uri.parse(id == 0 ? requireArguments().getString("address", "") : r.address);
      edit.address.setText(link.buildUpon().clearQuery().build().toString());
      // When the link has no fingerprint parameter this is null, which leaves the field empty.
      edit.fingerprint.setText(id == 0 ? link.getQueryParameter("fingerprint") : r.fingerprint);
      edit.username.setText(r.username);
      edit.password.setText(r.password);
    }
    return binding.getRoot();
  }

  /**
   * Always returns true, so the menu click counts as handled even when validation fails.
   */
  private boolean save() {
    String address = text(edit.address).replaceAll("/+$", "");
    // A fingerprint typed as AB 12 is stored as ab12.
    String fingerprint = text(edit.fingerprint).replace(" ", "").toLowerCase();
    String username = text(edit.username);
    String password = text(edit.password);
    boolean exists = false;
    // Only other repositories are compared, so an edited repository may keep its own address.
    for (Repository other : Database.repositories()) {
      exists |= other.id != r.id && other.address.equals(address);
    }
    // & rather than &&: every field shows its own error.
    if (error(edit.address, !address.matches("https?://[^/\\s?#]+[^\\s?#]*")
        ? string.invalid_address : exists ? string.already_exists : 0)
        & error(edit.fingerprint, fingerprint.matches("([0-9a-f]{64})?") ? 0
            : string.invalid_fingerprint_format)
        & error(edit.username, username.contains(":") ? string.invalid_username_format
            : username.isEmpty() && !password.isEmpty() ? string.username_missing : 0)
        & error(edit.password, !username.isEmpty() && password.isEmpty() ? string.password_missing
            : 0)) {
      // Reached only when every check passed. The address is http or https with a host and has no
      // whitespace, query or fragment, and no other repository uses it. The fingerprint is empty
      // or has 64 hex digits, the username has no colon, and username and password are either both
      // given or both empty. The record is updated before the request, so a Skip pressed while it
      // runs stores these new values.
      r.address = address;
      r.fingerprint = fingerprint;
      r.username = username;
      r.password = password;
      r.enabled = true;
      r.etag = "";
      // The overlay is shown while the request runs, and its visibility is checked again when the
      // result arrives.
      edit.overlay.setVisibility(View.VISIBLE);
      // The request runs off the main thread because Android does not allow network calls on it.
      new Thread(() -> {
        Downloader.Result result = downloader.headCall(address + "/index-v1.jar", username,
            password);
        // post moves back to the main thread, where views may be changed.
        edit.overlay.post(() -> {
          // Skip may have saved meanwhile.
          if (edit.overlay.getVisibility() == View.VISIBLE && result.isSuccess()) {
            store();
          } else if (edit.overlay.getVisibility() == View.VISIBLE) {
            edit.overlay.setVisibility(View.GONE);
            // A code of -1 is reported as unreachable; any other failure is reported as an HTTP
            // error.
            error(edit.address, result.code == -1 ? string.repository_unreachable
                : string.http_error_DESC);
          }
        });
      }).start();
    }
    return true;
  }

  /**
   * Hides the overlay first, so a request result that arrives later sees GONE and does nothing. It
   * then saves the record, starts a sync and pops this screen.
   */
  private void store() {
    edit.overlay.setVisibility(View.GONE);
    Database.saveRepository(r);
    SyncService.sync(requireContext());
    getParentFragmentManager().popBackStack();
  }

  /**
   * Trimmed text of a field.
   */
  private static String text(TextView view) {
    return view.getText().toString().trim();
  }

  /**
   * Sets the field's error, or clears it when message is 0. It returns true only for 0, which save
   * treats as valid.
   */
  private boolean error(TextView view, int message) {
    view.setError(message == 0 ? null : getString(message));
    return message == 0;
  }
}
