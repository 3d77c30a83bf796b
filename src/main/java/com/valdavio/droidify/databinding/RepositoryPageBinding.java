/*
 * Binds the repository page layout into typed fields: a LinearLayout root holding two buttons, a
 * switch and five title/text items. For each item, bind finds the item's root view and at once
 * wraps it in a TitleTextItemBinding, so the page exposes nested bindings rather than raw views.
 * Both inflate and direct calls end in bind, which either resolves the whole tree, nested items
 * included, or throws.
 */
package com.valdavio.droidify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.valdavio.droidify.R;

public final class RepositoryPageBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds a nested binding rather than a view, and its root is this item's view. The item's
     * title and text children are reached through it.
     */
    @NonNull
    public final TitleTextItemBinding address;

    @NonNull
    public final MaterialButton deleteRepoButton;

    @NonNull
    public final MaterialButton editRepoButton;

    @NonNull
    public final TitleTextItemBinding numberOfApps;

    @NonNull
    public final TitleTextItemBinding recentlyUpdated;

    @NonNull
    public final TitleTextItemBinding repoDescription;

    @NonNull
    public final TitleTextItemBinding repoFingerprint;

    @NonNull
    public final TitleTextItemBinding repoName;

    @NonNull
    public final MaterialSwitch repoSwitch;

    public RepositoryPageBinding(@NonNull LinearLayout rootView,
            @NonNull TitleTextItemBinding address, @NonNull MaterialButton deleteRepoButton,
            @NonNull MaterialButton editRepoButton, @NonNull TitleTextItemBinding numberOfApps,
            @NonNull TitleTextItemBinding recentlyUpdated,
            @NonNull TitleTextItemBinding repoDescription,
            @NonNull TitleTextItemBinding repoFingerprint, @NonNull TitleTextItemBinding repoName,
            @NonNull MaterialSwitch repoSwitch) {
        this.rootView = rootView;
        this.address = address;
        this.deleteRepoButton = deleteRepoButton;
        this.editRepoButton = editRepoButton;
        this.numberOfApps = numberOfApps;
        this.recentlyUpdated = recentlyUpdated;
        this.repoDescription = repoDescription;
        this.repoFingerprint = repoFingerprint;
        this.repoName = repoName;
        this.repoSwitch = repoSwitch;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RepositoryPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, then attaches with addView only when asked. A true flag with
        // a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.repository_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RepositoryPageBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by name.
        int id;
        // Lookups run in field order. A break leaves id on the ID that failed, so the message
        // names the first missing view found directly on the page.
        missingId: {
            id = R.id.address;
            View address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }
            // The included item is bound here, before the next lookup. If text or title is missing
            // inside it, TitleTextItemBinding.bind throws with that inner ID before
            // delete_repo_button and the rest are checked. The item's root must also be a
            // LinearLayout, or the cast inside that bind throws ClassCastException.
            TitleTextItemBinding binding_address = TitleTextItemBinding.bind(address);

            id = R.id.delete_repo_button;
            MaterialButton deleteRepoButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteRepoButton == null) {
                break missingId;
            }

            id = R.id.edit_repo_button;
            MaterialButton editRepoButton = ViewBindings.findChildViewById(rootView, id);
            if (editRepoButton == null) {
                break missingId;
            }

            id = R.id.number_of_apps;
            View numberOfApps = ViewBindings.findChildViewById(rootView, id);
            if (numberOfApps == null) {
                break missingId;
            }
            // Same nested step as for address, so a failure here reports the inner ID rather than
            // number_of_apps.
            TitleTextItemBinding binding_numberOfApps = TitleTextItemBinding.bind(numberOfApps);

            id = R.id.recently_updated;
            View recentlyUpdated = ViewBindings.findChildViewById(rootView, id);
            if (recentlyUpdated == null) {
                break missingId;
            }
            TitleTextItemBinding binding_recentlyUpdated = TitleTextItemBinding.bind(recentlyUpdated);

            id = R.id.repo_description;
            View repoDescription = ViewBindings.findChildViewById(rootView, id);
            if (repoDescription == null) {
                break missingId;
            }
            TitleTextItemBinding binding_repoDescription = TitleTextItemBinding.bind(repoDescription);

            id = R.id.repo_fingerprint;
            View repoFingerprint = ViewBindings.findChildViewById(rootView, id);
            if (repoFingerprint == null) {
                break missingId;
            }
            TitleTextItemBinding binding_repoFingerprint = TitleTextItemBinding.bind(repoFingerprint);

            id = R.id.repo_name;
            View repoName = ViewBindings.findChildViewById(rootView, id);
            if (repoName == null) {
                break missingId;
            }
            TitleTextItemBinding binding_repoName = TitleTextItemBinding.bind(repoName);

            id = R.id.repo_switch;
            MaterialSwitch repoSwitch = ViewBindings.findChildViewById(rootView, id);
            if (repoSwitch == null) {
                break missingId;
            }

            // Reached only after all eight outer lookups and all five nested binds succeed.
            return new RepositoryPageBinding((LinearLayout) rootView, binding_address,
                    deleteRepoButton, editRepoButton, binding_numberOfApps, binding_recentlyUpdated,
                    binding_repoDescription, binding_repoFingerprint, binding_repoName, repoSwitch);
        }
        // Only failures of lookups made directly on the page reach this line. Failures inside a
        // nested item throw from that item's own bind instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
