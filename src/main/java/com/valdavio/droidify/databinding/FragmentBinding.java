/*
 * Wraps the inflated fragment layout and keeps typed references to four of its child views: an app
 * bar, a toolbar, an extra toolbar area and a content frame. The root is a CoordinatorLayout. Both
 * inflate overloads inflate the layout and pass the root to bind, which resolves every view or
 * throws. bind can also be called directly on a view inflated elsewhere.
 */
package com.valdavio.droidify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.valdavio.droidify.R;

public final class FragmentBinding {
    /**
     * bind casts whatever view it receives to CoordinatorLayout, so a root of another type throws
     * ClassCastException.
     */
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final FrameLayout fragmentContent;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final FrameLayout toolbarExtra;

    public FragmentBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbarLayout,
            @NonNull FrameLayout fragmentContent, @NonNull MaterialToolbar toolbar,
            @NonNull FrameLayout toolbarExtra) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.fragmentContent = fragmentContent;
        this.toolbar = toolbar;
        this.toolbarExtra = toolbarExtra;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when attaching, then adds the root manually.
        // Passing the parent still lets the inflater build layout parameters for it. If
        // attachToParent is true and parent is null, the call fails at addView.
        View root = inflater.inflate(R.layout.fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by name.
        int id;
        // A failed lookup breaks out here with id set to the missing view's ID. The lookups run in
        // the order appbar_layout, fragment_content, toolbar, toolbar_extra, and that order
        // decides which view is named when several are missing.
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.fragment_content;
            FrameLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContent == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_extra;
            FrameLayout toolbarExtra = ViewBindings.findChildViewById(rootView, id);
            if (toolbarExtra == null) {
                break missingId;
            }

            return new FragmentBinding((CoordinatorLayout) rootView, appbarLayout, fragmentContent,
                    toolbar, toolbarExtra);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
