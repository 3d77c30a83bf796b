/*
 * Shows one tab's apps in a RecyclerView with a scroll-to-top button and an empty-state message.
 * The tab's Source comes from the arguments. The query and section come from a TabsViewModel
 * shared through the parent fragment, and AppListViewModel turns them into rows. Each row is
 * filled by the static bind, which opens the app's page on a tap.
 */
package com.valdavio.droidify.ui.appList;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valdavio.core.common.R;
import com.valdavio.droidify.ScreenActivity;
import com.valdavio.droidify.database.Product;
import com.valdavio.droidify.databinding.RecyclerViewWithFabBinding;
import com.valdavio.droidify.ui.ItemAdapter;
import com.valdavio.droidify.ui.appDetail.AppDetailFragment;
import com.valdavio.droidify.ui.tabsFragment.TabsViewModel;

/** One tab's list of apps. */
public class AppListFragment extends Hilt_AppListFragment {
  /**
   * The order is significant: ordinal indexes the empty-message array in onCreateView.
   */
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
    // Stored by name and read back with valueOf, so the constant names must not change.
    arguments.putString(SOURCE, source.name());
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    RecyclerViewWithFabBinding binding = RecyclerViewWithFabBinding.inflate(inflater, container, false);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    ItemAdapter<AppListViewModel.Row> adapter = new ItemAdapter<>(
        com.valdavio.droidify.R.layout.product_item,
        (view, row) -> bind(view, row.product(), row.status()));
    binding.recyclerView.setAdapter(adapter);
    binding.scrollUp.setText("↑");
    binding.scrollUp.setOnClickListener(v -> binding.recyclerView.scrollToPosition(0));
    TextView empty = new TextView(requireContext());
    empty.setId(android.R.id.empty);
    empty.setGravity(Gravity.CENTER);
    // -1 by -1 means match_parent in both directions, so the message is centred over the whole
    // list.
    binding.getRoot().addView(empty, -1, -1);
    Source source = Source.valueOf(requireArguments().getString(SOURCE));
    // Picked by ordinal: UPDATES (2) gives "all up to date". A new Source needs a matching entry
    // here, or the lookup throws.
    int unfiltered = new int[] {R.string.no_applications_available,
        R.string.no_applications_installed, R.string.all_applications_up_to_date}[source.ordinal()];
    // Taken from the parent fragment, so every tab shares one query and one section.
    TabsViewModel tabs = new ViewModelProvider(requireParentFragment()).get(TabsViewModel.class);
    AppListViewModel viewModel = new ViewModelProvider(this).get(AppListViewModel.class);
    // Adds the sources to rows; the observer below then starts the first load.
    viewModel.bind(source, requireContext().getPackageManager(), tabs);
    viewModel.rows.observe(getViewLifecycleOwner(), rows -> {
      adapter.submit(rows);
      empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
      // The "none at all" message only fits with no query and a section with no name; any other
      // case says no app matched.
      empty.setText(tabs.query.getValue().isEmpty() && tabs.section.getValue().name() == null
          ? unfiltered : R.string.no_matching_applications_found);
    });
    return binding.getRoot();
  }

  /** Fills a product_item row; a tap opens the app's page. */
  public static void bind(View view, Product product, String status) {
    text(view, com.valdavio.droidify.R.id.name, product.name);
    text(view, com.valdavio.droidify.R.id.summary, product.summary);
    text(view, com.valdavio.droidify.R.id.status, status);
    view.setOnClickListener(v -> ((ScreenActivity) v.getContext())
        .pushFragment(AppDetailFragment.create(product.packageName)));
  }

  private static void text(View row, int id, String text) {
    ((TextView) row.findViewById(id)).setText(text);
  }
}
