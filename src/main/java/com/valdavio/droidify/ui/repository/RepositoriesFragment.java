/*
 * Lists every repository as a text row inside a scroll view, rebuilding all rows from
 * Database.repositories() whenever Database.changes emits. A row shows the name, or the address
 * when the name is empty, and a disabled repository is drawn at half opacity. Tapping a row pushes
 * that repository's page, and the toolbar action pushes the editor with id 0, both through the
 * hosting ScreenActivity.
 */
package com.valdavio.droidify.ui.repository;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valdavio.core.common.R.string;
import com.valdavio.droidify.R;
import com.valdavio.droidify.ScreenActivity;
import com.valdavio.droidify.database.Database;
import com.valdavio.droidify.database.Repository;
import com.valdavio.droidify.databinding.FragmentBinding;

/** The list of repositories, each opening its page, and a button that adds one. */
public class RepositoriesFragment extends Fragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    FragmentBinding binding = FragmentBinding.inflate(inflater, container, false);
    // This cast requires the host activity to be a ScreenActivity.
    ScreenActivity activity = (ScreenActivity) requireActivity();
    binding.toolbar.setTitle(R.string.repositories);
    binding.toolbar.getMenu().add(string.add_repository)
        .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setOnMenuItemClickListener(item -> {
          activity.pushFragment(EditRepositoryFragment.create(0, null));
          return true;
        });
    LinearLayout list = new LinearLayout(activity);
    list.setOrientation(LinearLayout.VERTICAL);
    ScrollView scroll = new ScrollView(activity);
    scroll.addView(list);
    binding.fragmentContent.addView(scroll);
    // Each change removes and re-adds every row, so the order always follows
    // Database.repositories().
    Database.changes.observe(getViewLifecycleOwner(), v -> {
      list.removeAllViews();
      for (Repository r : Database.repositories()) {
        // Inflating with list as parent but false for attach gives the row the right layout params
        // without adding it twice.
        TextView row = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, list,
            false);
        row.setText(r.name.isEmpty() ? r.address : r.name);
        row.setAlpha(r.enabled ? 1 : .5f);
        // Each click listener captures its own r, so a row opens its own repository.
        row.setOnClickListener(x -> activity.pushFragment(RepositoryFragment.create(r.id)));
        list.addView(row);
      }
    });
    return binding.getRoot();
  }
}
