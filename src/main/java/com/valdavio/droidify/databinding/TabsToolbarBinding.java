/*
 * Binds the tabs toolbar layout into typed fields: a LinearLayout root holding a tab strip and a
 * section area made of a container, an icon and a name. Both inflate overloads and direct bind
 * calls end in bind, which resolves all five views or throws with the first missing ID. The
 * one-argument inflate gives the root no parent, so it gets no layout parameters from a container.
 */
package com.valdavio.droidify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.valdavio.droidify.R;

public final class TabsToolbarBinding {
    /**
     * bind casts its argument to LinearLayout, so the inflated layout's root must be a
     * LinearLayout.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout sectionChange;

    @NonNull
    public final ShapeableImageView sectionIcon;

    @NonNull
    public final FrameLayout sectionLayout;

    @NonNull
    public final TextView sectionName;

    @NonNull
    public final TabLayout tabs;

    public TabsToolbarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sectionChange,
            @NonNull ShapeableImageView sectionIcon, @NonNull FrameLayout sectionLayout,
            @NonNull TextView sectionName, @NonNull TabLayout tabs) {
        this.rootView = rootView;
        this.sectionChange = sectionChange;
        this.sectionIcon = sectionIcon;
        this.sectionLayout = sectionLayout;
        this.sectionName = sectionName;
        this.tabs = tabs;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabsToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here the parent only supplies layout parameters during inflation. Adding happens on the
        // next lines and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.tabs_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabsToolbarBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by name.
        int id;
        // The lookup order is section_change, section_icon, section_layout, section_name, tabs.
        // For example, if both section_icon and tabs are missing, only section_icon is reported.
        missingId: {
            id = R.id.section_change;
            LinearLayout sectionChange = ViewBindings.findChildViewById(rootView, id);
            if (sectionChange == null) {
                break missingId;
            }

            id = R.id.section_icon;
            ShapeableImageView sectionIcon = ViewBindings.findChildViewById(rootView, id);
            if (sectionIcon == null) {
                break missingId;
            }

            id = R.id.section_layout;
            FrameLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (sectionLayout == null) {
                break missingId;
            }

            id = R.id.section_name;
            TextView sectionName = ViewBindings.findChildViewById(rootView, id);
            if (sectionName == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            return new TabsToolbarBinding((LinearLayout) rootView, sectionChange, sectionIcon,
                    sectionLayout, sectionName, tabs);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
