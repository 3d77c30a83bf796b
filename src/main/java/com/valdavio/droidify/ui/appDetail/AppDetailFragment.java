/*
 * Shows an app's page by building plain views into a vertical LinearLayout inside a scroll view.
 * Each time the ViewModel's product list changes, show clears everything and rebuilds it: a header
 * with an action button, download progress, the description, anti-features, what's new, links,
 * permissions, ignore switches, and one row for each version in each repository. Buttons hand work
 * to DownloadService, the installer, the settings repository or the Database. The expanded flag is
 * the only page state kept between rebuilds.
 */
package com.valdavio.droidify.ui.appDetail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.text.HtmlCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.valdavio.core.common.R.string;
import com.valdavio.core.data.fdroid.IndexReader;
import com.valdavio.droidify.R;
import com.valdavio.droidify.database.Database;
import com.valdavio.droidify.database.Product;
import com.valdavio.droidify.databinding.FragmentBinding;
import com.valdavio.droidify.service.DownloadService;
import com.valdavio.installer.InstallManager.State;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

/** An app's page, for the package name in its arguments. */
public class AppDetailFragment extends Hilt_AppDetailFragment {
  /** The arguments' key, which AppDetailViewModel reads from its SavedStateHandle. */
  public static final String PACKAGE_NAME = "packageName";

  /**
   * Scoped to this fragment and built through the factory from HiltFragment, which supplies its
   * injected arguments.
   */
  private AppDetailViewModel model;

  /**
   * Replaced on each onCreateView.
   */
  private FragmentBinding binding;

  /**
   * The container that every section is added to; show empties it first.
   */
  private LinearLayout list;

  /**
   * Kept across rebuilds, but not across recreation of the fragment, because it is not saved.
   */
  private boolean expanded;

  public static AppDetailFragment create(String packageName) {
    AppDetailFragment fragment = new AppDetailFragment();
    Bundle arguments = new Bundle();
    arguments.putString(PACKAGE_NAME, packageName);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = FragmentBinding.inflate(inflater, container, false);
    NestedScrollView scroll = new NestedScrollView(requireContext());
    list = new LinearLayout(requireContext());
    list.setOrientation(LinearLayout.VERTICAL);
    scroll.addView(list);
    binding.fragmentContent.addView(scroll);
    // Requested after the views exist, because observing can call show right away, and show needs
    // list and binding.
    model = new ViewModelProvider(this).get(AppDetailViewModel.class);
    // Tied to the view's lifecycle, so no redraw is attempted once the view is destroyed.
    model.products.observe(getViewLifecycleOwner(), this::show);
    return binding.getRoot();
  }

  private void show(List<Product> products) {
    Context context = requireContext();
    String pkg = model.packageName;
    // Rebuilding from scratch is what stops repeated calls from doubling rows and menu items.
    list.removeAllViews();
    binding.toolbar.getMenu().clear();
    if (products.isEmpty()) {
      // A title with no text below it; nothing else is shown and no menu is added.
      section(R.layout.title_text_item, string.application_not_found, null);
      return;
    }
    // The first product is the suggested one, following the ordering of
    // AppDetailViewModel.products.
    Product product = products.get(0);
    JSONObject app = product.data;
    PackageManager pm = context.getPackageManager();
    long installed;
    try {
      installed = pm.getPackageInfo(pkg, 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      // -1 stands for "not installed", so every offered code counts as newer.
      installed = -1;
    }
    // For example, installed 41 with suggested 42 gives true; not installed (-1) also gives true.
    boolean download = installed < product.versionCode;
    Intent launch = pm.getLaunchIntentForPackage(pkg);
    binding.toolbar.setTitle(product.name);
    binding.toolbar.getMenu().add(string.share).setOnMenuItemClickListener(item -> {
      startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
          .putExtra(Intent.EXTRA_TEXT, product.name + " " + pkg), null));
      return true;
    });

    View header = add(R.layout.app_detail_header);
    text(header, R.id.name, product.name);
    text(header, R.id.author_name, app.optString("authorName"));
    text(header, R.id.package_name, pkg);
    CheckBox favourite = header.findViewById(R.id.favourite);
    favourite.setChecked(model.settingsRepository.get().favouriteApps.contains(pkg));
    favourite.setOnCheckedChangeListener((v, checked) -> model.settingsRepository.toggleFavourite(pkg));
    State state = model.installer.states.getValue().get(pkg);
    // The label follows the same cases as the click below: -1 gives Install, an older code gives
    // Update, an up-to-date app with a launcher gives Launch, and one without a launcher gives
    // Uninstall.
    View action = text(header, R.id.action, getString(installed < 0 ? string.install
        : download ? string.update : launch != null ? string.launch : string.uninstall));
    // Disabled while the package waits for install or is installing; with no state entry the
    // button stays enabled.
    action.setEnabled(state != State.WAITING && state != State.INSTALLING);
    action.setOnClickListener(v -> {
      // Both Install and Update download the suggested version from its repository.
      if (download) {
        DownloadService.download(context, pkg, product.repositoryId, product.versionCode);
      } else if (launch != null) {
        startActivity(launch);
      } else {
        model.installer.uninstall(pkg);
      }
    });

    // A pair of package name and percent, shown only when it is this package that is downloading.
    Pair<String, Integer> progress = DownloadService.progress.getValue();
    if (progress != null && pkg.equals(progress.first)) {
      ProgressBar bar = add(R.layout.download_status).findViewById(R.id.progress);
      // A negative percent means the size is unknown, so the bar spins.
      bar.setIndeterminate(progress.second < 0);
      bar.setProgress(progress.second);
    }
    String description = IndexReader.localized(app, "description");
    // The description can hold HTML markup, which is rendered rather than shown as text.
    TextView text = section(R.layout.title_text_item, 0, HtmlCompat.fromHtml(description, 0));
    // Only a description longer than 300 characters can collapse; collapsed, it shows 5 lines.
    if (description.length() > 300) {
      text.setMaxLines(expanded ? 999 : 5);
      TextView more = (TextView) add(R.layout.expand_view_button);
      more.setText(expanded ? string.show_less : string.show_more);
      more.setOnClickListener(v -> {
        expanded = !expanded;
        // Rebuilds the whole page with the same products, so the new expanded flag is applied.
        show(products);
      });
    }
    StringBuilder lines = new StringBuilder();
    JSONArray array = app.optJSONArray("antiFeatures");
    // The null check sits in the loop condition, so a missing array adds no lines.
    for (int i = 0; array != null && i < array.length(); i++) {
      lines.append(getString(switch (array.optString(i)) {
        case "Ads" -> string.has_advertising;
        case "Tracking" -> string.tracks_or_reports_your_activity;
        case "NonFreeAdd" -> string.has_non_free_components;
        case "NonFreeDep" -> string.has_non_free_dependencies;
        case "NonFreeNet" -> string.promotes_non_free_network_services;
        case "UpstreamNonFree" -> string.upstream_source_code_is_not_free;
        case "KnownVuln" -> string.has_security_vulnerabilities;
        case "NSFW" -> string.contains_nsfw;
        // Each recognised code becomes one line; any other code shows a generic line.
        default -> string.other;
      })).append('\n');
    }
    if (lines.length() > 0) {
      // Trim drops the final newline; if there are no anti-features, no section is added.
      section(R.layout.title_text_item, 0, lines.toString().trim());
    }
    String whatsNew = IndexReader.localized(app, "whatsNew");
    if (!whatsNew.isEmpty()) {
      section(R.layout.title_text_item, string.whats_new, whatsNew);
    }

    // A heading with no text; the link rows come after it.
    section(R.layout.title_text_item, string.links, null);
    String license = app.optString("license");
    link(getString(string.source_code), app.optString("sourceCode"));
    link(getString(string.project_website), app.optString("webSite"));
    link(getString(string.bug_tracker), app.optString("issueTracker"));
    link(getString(string.license_FORMAT, license),
        license.isEmpty() ? "" : "https://spdx.org/licenses/" + license + ".html");

    // Permissions come from the suggested package; each entry is an array whose first element is
    // the permission name.
    JSONObject suggested = Database.suggested(app);
    array = suggested == null ? null : suggested.optJSONArray("uses-permission");
    // The builder is emptied so that it can be reused for the permissions.
    lines.setLength(0);
    for (int i = 0; array != null && i < array.length(); i++) {
      lines.append(array.optJSONArray(i).optString(0)).append('\n');
    }
    if (lines.length() > 0) {
      section(R.layout.permissions_item, string.permissions, lines.toString().trim());
    }

    // Index 0 is nonzero when every update is ignored; index 1 holds the one ignored version code.
    long[] ignored = Database.ignored(pkg);
    // For example, {0, 42} with suggested 42 checks this switch and leaves "all" unchecked.
    CompoundButton one = toggle(string.ignore_this_update, ignored[1] == product.versionCode);
    CompoundButton all = toggle(string.ignore_all_updates, ignored[0] != 0);
    // Both switches write both values at once; unchecking this one stores 0 as the ignored code.
    CompoundButton.OnCheckedChangeListener save = (v, on) -> Database.setIgnored(pkg,
        all.isChecked(), one.isChecked() ? product.versionCode : 0);
    // Listeners are attached after the initial setChecked, so drawing the page writes nothing to
    // the database.
    one.setOnCheckedChangeListener(save);
    all.setOnCheckedChangeListener(save);

    section(R.layout.title_text_item, string.versions, null);
    // Lists every package of every repository's product, not only the suggested one.
    for (Product p : products) {
      String source = getString(string.provided_by_FORMAT, Database.repository(p.repositoryId).name);
      array = p.data.optJSONArray("packages");
      for (int i = 0; i < array.length(); i++) {
        JSONObject version = array.optJSONObject(i);
        long code = version.optLong("versionCode");
        String signer = version.optString("signer");
        int minSdk = version.optInt("minSdkVersion");
        View row = add(R.layout.release_item);
        // The installed and suggested versions are marked after the version name.
        text(row, R.id.version, getString(string.version_FORMAT, version.optString("versionName"))
            + (code == installed ? " · " + getString(string.installed) : "")
            + (code == p.versionCode ? " · " + getString(string.suggested) : ""));
        // The added field is read as epoch milliseconds and shown in the user's date format.
        text(row, R.id.added, DateFormat.getDateFormat(context).format(version.optLong("added")));
        text(row, R.id.size, Formatter.formatFileSize(context, version.optLong("size")));
        text(row, R.id.signature, getString(string.signature_FORMAT,
            signer.substring(0, Math.min(8, signer.length()))));
        text(row, R.id.source, source);
        // Null hides the line, so the warning shows only when minSdk is above this device's API
        // level.
        text(row, R.id.compatibility, minSdk > Build.VERSION.SDK_INT
            ? getString(string.incompatible_api_min_DESC_FORMAT, minSdk) : null);
        // Downloads exactly this version from this repository, whatever the suggested one is.
        row.setOnClickListener(v -> DownloadService.download(context, pkg, p.repositoryId, code));
      }
    }
  }

  private View add(int layout) {
    // Inflated with list as parent, for its layout params, then added by hand at the end.
    View view = getLayoutInflater().inflate(layout, list, false);
    list.addView(view);
    return view;
  }

  /** Sets a child's text, hiding it when there is none. */
  private static TextView text(View parent, int id, CharSequence text) {
    TextView view = parent.findViewById(id);
    view.setText(text);
    view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    return view;
  }

  /**
   * A title of 0 hides the title view, and null text hides the text view; the text view is
   * returned so the caller can change it further.
   */
  private TextView section(int layout, int title, CharSequence text) {
    View view = add(layout);
    text(view, R.id.title, title == 0 ? null : getString(title));
    return text(view, R.id.text, text);
  }

  private void link(String title, String url) {
    // An empty URL adds no row, which is how fields missing from the index drop out.
    if (url.isEmpty()) {
      return;
    }
    View view = add(R.layout.link_item);
    text(view, R.id.title, title);
    text(view, R.id.link, url);
    view.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    // A long press copies the URL and confirms it with a toast instead of opening it.
    view.setOnLongClickListener(v -> {
      requireContext().getSystemService(ClipboardManager.class)
          .setPrimaryClip(ClipData.newPlainText(url, url));
      Toast.makeText(requireContext(), string.link_copied_to_clipboard, Toast.LENGTH_SHORT).show();
      return true;
    });
  }

  /**
   * The row layout's root is itself the switch, so the cast holds.
   */
  private CompoundButton toggle(int title, boolean checked) {
    CompoundButton view = (CompoundButton) add(R.layout.switch_item);
    view.setText(title);
    view.setChecked(checked);
    return view;
  }
}
