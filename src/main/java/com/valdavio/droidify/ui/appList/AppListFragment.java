package com.valdavio.droidify.ui.appList;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.valdavio.core.common.R;
import com.valdavio.droidify.databinding.RecyclerViewWithFabBinding;

/** One tab's list of apps. */
public class AppListFragment extends Hilt_AppListFragment {
  public enum Source {
    AVAILABLE(R.string.available), INSTALLED(R.string.installed), UPDATES(R.string.updates);

    public final int title;

    Source(int title) {
      this.title = title;
    }
  }

  private static final String SOURCE = "source";

  public static AppListFragment create(Source source) {
    AppListFragment fragment = new AppListFragment();
    Bundle arguments = new Bundle();
    arguments.putString(SOURCE, source.name());
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    RecyclerViewWithFabBinding binding = RecyclerViewWithFabBinding.inflate(inflater, container, false);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    return binding.getRoot();
  }
}
