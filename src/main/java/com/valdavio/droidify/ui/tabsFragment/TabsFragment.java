/*
 * Builds the main screen: a search field and menu in the toolbar, a list of sections that can be
 * opened, and a pager with one AppListFragment per Source value, linked to the tabs. The search
 * text and chosen section go to TabsViewModel, and the sort order goes to the settings repository.
 * Menu entries push the repositories, favourites and settings screens through the hosting
 * ScreenActivity.
 */
package com.valdavio.droidify.ui.tabsFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.widget.TextViewKt;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;
import com.valdavio.core.datastore.Settings;
import com.valdavio.droidify.R;
import com.valdavio.droidify.ScreenActivity;
import com.valdavio.droidify.databinding.FragmentBinding;
import com.valdavio.droidify.database.Database;
import com.valdavio.droidify.database.Repository;
import com.valdavio.droidify.databinding.TabsToolbarBinding;
import com.valdavio.droidify.service.SyncService;
import com.valdavio.droidify.ui.ItemAdapter;
import com.valdavio.droidify.ui.appList.AppListFragment;
import com.valdavio.droidify.ui.favourites.FavouritesFragment;
import com.valdavio.droidify.ui.repository.RepositoriesFragment;
import com.valdavio.droidify.ui.settings.SettingsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import kotlin.Unit;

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
    TabsViewModel viewModel = new ViewModelProvider(this).get(TabsViewModel.class);
    EditText search = new EditText(requireContext());
    // The fixed id lets the EditText save and restore its own text across recreation.
    search.setId(R.id.toolbar_search);
    search.setHint(com.valdavio.core.common.R.string.search);
    // The text is set before the listener is attached, so this setText does not write back to
    // query.
    search.setText(viewModel.query.getValue());
    // Every edit writes the whole text to query. Unit is returned for the Kotlin callback.
    TextViewKt.doAfterTextChanged(search, text -> {
      viewModel.query.setValue(text.toString());
      return Unit.INSTANCE;
    });
    binding.toolbar.addView(search);
    SubMenu sort = menu.addSubMenu(com.valdavio.core.common.R.string.sorting_order);
    int[] titles = {com.valdavio.core.common.R.string.recently_updated, R.string.recently_added,
        com.valdavio.core.common.R.string.name};
    // titles is indexed by ordinal, so it needs one entry per SortOrder constant, in declaration
    // order. A fourth constant would throw ArrayIndexOutOfBoundsException.
    for (Settings.SortOrder order : Settings.SortOrder.values()) {
      sort.add(titles[order.ordinal()]).setOnMenuItemClickListener(item -> {
        viewModel.settingsRepository.setSortOrder(order);
        return true;
      });
    }
    menu.add(com.valdavio.core.common.R.string.sync_repositories)
        .setIcon(com.valdavio.core.common.R.drawable.ic_sync)
        .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS).setOnMenuItemClickListener(item -> {
      SyncService.sync(requireContext());
      return true;
    });
    // Each tap pushes a new instance of the screen.
    open(menu, R.string.repositories, RepositoriesFragment::new);
    open(menu, R.string.favourites, FavouritesFragment::new);
    open(menu, R.string.settings, SettingsFragment::new);
    TabsToolbarBinding tabs = TabsToolbarBinding.inflate(inflater, binding.toolbarExtra, true);
    // section_change toggles the list of sections: all, each category, each repository
    RecyclerView list = new RecyclerView(requireContext());
    list.setId(R.id.sections_list);
    // Hidden until sectionChange opens it.
    list.setVisibility(View.GONE);
    list.setLayoutManager(new LinearLayoutManager(requireContext()));
    tabs.getRoot().addView(list);
    ItemAdapter<TabsViewModel.Section> adapter = new ItemAdapter<>(R.layout.section_item,
        (view, section) -> {
          ((TextView) view).setText(name(section));
          // Choosing a section stores it in the ViewModel and closes the list.
          view.setOnClickListener(v -> {
            viewModel.section.setValue(section);
            list.setVisibility(View.GONE);
          });
        });
    list.setAdapter(adapter);
    // Sections are rebuilt on every tap, so new categories and repositories appear without
    // observing the database. The list starts with the section whose name is null, shown as all
    // applications, then one section per category, then one per enabled repository.
    tabs.sectionChange.setOnClickListener(v -> {
      List<TabsViewModel.Section> sections = new ArrayList<>();
      sections.add(new TabsViewModel.Section(null, null, 0));
      for (String category : Database.categories()) {
        sections.add(new TabsViewModel.Section(category, category, 0));
      }
      for (Repository repository : Database.repositories()) {
        if (repository.enabled) {
          sections.add(new TabsViewModel.Section(repository.name, null, repository.id));
        }
      }
      adapter.submit(sections);
      // Each tap switches between showing and hiding the list.
      list.setVisibility(list.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    });
    // The header always shows the currently chosen section.
    viewModel.section.observe(getViewLifecycleOwner(),
        section -> tabs.sectionName.setText(name(section)));
    ViewPager2 pager = new ViewPager2(requireContext());
    // A fixed id lets the pager restore its state.
    pager.setId(R.id.fragment_pager);
    binding.fragmentContent.addView(pager);
    // Passing the fragment makes the pages child fragments of this one.
    pager.setAdapter(new FragmentStateAdapter(this) {
      @Override
      public int getItemCount() {
        // One page per Source value, in declaration order; the tab titles use the same order.
        return AppListFragment.Source.values().length;
      }

      @Override
      public Fragment createFragment(int position) {
        return AppListFragment.create(AppListFragment.Source.values()[position]);
      }
    });
    // attach must come after setAdapter, because TabLayoutMediator throws if the pager has no
    // adapter.
    new TabLayoutMediator(tabs.tabs, pager, (tab, position) ->
        tab.setText(AppListFragment.Source.values()[position].title)).attach();
    return binding.getRoot();
  }

  /**
   * A null name belongs to the all-applications section.
   */
  private String name(TabsViewModel.Section section) {
    return section.name() != null ? section.name()
        : getString(com.valdavio.core.common.R.string.all_applications);
  }

  private void open(Menu menu, int title, Supplier<Fragment> screen) {
    menu.add(title).setOnMenuItemClickListener(item -> {
      ((ScreenActivity) requireActivity()).pushFragment(screen.get());
      return true;
    });
  }
}
