/*
 * Binds the recycler-view-with-fab layout into typed fields: a ConstraintLayout root holding a
 * RecyclerView and an extended floating action button. Only the three-argument inflate exists
 * here, so callers must always give a parent and say whether to attach. Both inflate and direct
 * calls to bind end in the same lookup, which throws if either child is missing.
 */
package com.valdavio.droidify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.valdavio.droidify.R;

public final class RecyclerViewWithFabBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ExtendedFloatingActionButton scrollUp;

    public RecyclerViewWithFabBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recyclerView,
            @NonNull ExtendedFloatingActionButton scrollUp) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.scrollUp = scrollUp;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerViewWithFabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater itself never attaches the root. It is added with addView only when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.recycler_view_with_fab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerViewWithFabBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by name.
        int id;
        // If recycler_view is missing, the search stops there and scroll_up is never checked, so
        // the message names recycler_view.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scroll_up;
            ExtendedFloatingActionButton scrollUp = ViewBindings.findChildViewById(rootView, id);
            if (scrollUp == null) {
                break missingId;
            }

            return new RecyclerViewWithFabBinding((ConstraintLayout) rootView, recyclerView,
                    scrollUp);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
