/*
 * Shows the favourite apps as a vertical list of product_item rows, each bound by
 * AppListFragment.bind with the product's version name. The list is replaced whenever
 * FavouritesViewModel.favourites publishes a new value. Because the ViewModel is scoped to the
 * activity, the last loaded list is kept when the fragment's view is recreated.
 */
package com.valdavio.droidify.ui.favourites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valdavio.droidify.R;
import com.valdavio.droidify.database.Product;
import com.valdavio.droidify.databinding.FragmentBinding;
import com.valdavio.droidify.ui.ItemAdapter;
import com.valdavio.droidify.ui.appList.AppListFragment;

/** The favourite apps; its ViewModel comes from the activity's ViewModelProvider. */
public class FavouritesFragment extends Fragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    FragmentBinding binding = FragmentBinding.inflate(inflater, container, false);
    binding.toolbar.setTitle(R.string.favourites);
    // The list is built in code and placed in the shared fragment layout's content container.
    RecyclerView list = new RecyclerView(requireContext());
    list.setLayoutManager(new LinearLayoutManager(requireContext()));
    ItemAdapter<Product> adapter = new ItemAdapter<>(R.layout.product_item,
        (view, product) -> AppListFragment.bind(view, product, product.versionName));
    list.setAdapter(adapter);
    binding.fragmentContent.addView(list);
    // Observing with the view lifecycle owner stops delivery once the view is destroyed, so a list
    // that no longer exists is never updated.
    new ViewModelProvider(requireActivity()).get(FavouritesViewModel.class).favourites
        .observe(getViewLifecycleOwner(), adapter::submit);
    return binding.getRoot();
  }
}
