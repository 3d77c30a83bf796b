package com.valdavio.droidify.ui.tabsFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.valdavio.droidify.R;
import com.valdavio.droidify.ScreenActivity;
import com.valdavio.droidify.databinding.FragmentBinding;
import com.valdavio.droidify.databinding.TabsToolbarBinding;
import com.valdavio.droidify.service.SyncService;
import com.valdavio.droidify.ui.appList.AppListFragment;
import com.valdavio.droidify.ui.favourites.FavouritesFragment;
import com.valdavio.droidify.ui.repository.RepositoriesFragment;
import com.valdavio.droidify.ui.settings.SettingsFragment;

import java.util.function.Supplier;

/**
 * The main screen: the toolbar, and the Available / Installed / Updates tabs, each an app list
 * page.
 */
public class TabsFragment extends Hilt_TabsFragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    FragmentBinding binding = FragmentBinding.inflate(inflater, container, false);
    binding.toolbar.setTitle(R.string.application_name);
    Menu menu = binding.toolbar.getMenu();
    menu.add(com.valdavio.core.common.R.string.sync_repositories).setOnMenuItemClickListener(item -> {
      SyncService.sync(requireContext());
      return true;
    });
    open(menu, R.string.repositories, RepositoriesFragment::new);
    open(menu, R.string.favourites, FavouritesFragment::new);
    open(menu, R.string.settings, SettingsFragment::new);
    TabsToolbarBinding tabs = TabsToolbarBinding.inflate(inflater, binding.toolbarExtra, true);
    ViewPager2 pager = new ViewPager2(requireContext());
    pager.setId(R.id.fragment_pager);
    binding.fragmentContent.addView(pager);
    pager.setAdapter(new FragmentStateAdapter(this) {
      @Override
      public int getItemCount() {
        return AppListFragment.Source.values().length;
      }

      @Override
      public Fragment createFragment(int position) {
        return AppListFragment.create(AppListFragment.Source.values()[position]);
      }
    });
    new TabLayoutMediator(tabs.tabs, pager, (tab, position) ->
        tab.setText(AppListFragment.Source.values()[position].title)).attach();
    return binding.getRoot();
  }

  private void open(Menu menu, int title, Supplier<Fragment> screen) {
    menu.add(title).setOnMenuItemClickListener(item -> {
      ((ScreenActivity) requireActivity()).pushFragment(screen.get());
      return true;
    });
  }
}
