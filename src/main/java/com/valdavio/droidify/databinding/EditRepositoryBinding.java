/*
 * Wraps the inflated edit-repository layout and keeps typed references to its eight named child
 * views, so callers need not look them up by ID. Callers either use one of the two inflate
 * overloads or pass an already inflated view to bind. Both paths end in bind, which either returns
 * a fully populated binding or throws. All fields are final and set once in the constructor, so a
 * binding always points at the same views.
 */
package com.valdavio.droidify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valdavio.droidify.R;

public final class EditRepositoryBinding {
    /**
     * Holds the same object that was passed to bind, cast to FrameLayout, so bind throws
     * ClassCastException if the layout's root is of another type.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextInputEditText address;

    @NonNull
    public final TextInputLayout addressContainer;

    @NonNull
    public final TextInputEditText fingerprint;

    @NonNull
    public final NestedScrollView list;

    @NonNull
    public final LinearLayout overlay;

    @NonNull
    public final TextInputEditText password;

    @NonNull
    public final MaterialButton skip;

    @NonNull
    public final TextInputEditText username;

    public EditRepositoryBinding(@NonNull FrameLayout rootView, @NonNull TextInputEditText address,
            @NonNull TextInputLayout addressContainer, @NonNull TextInputEditText fingerprint,
            @NonNull NestedScrollView list, @NonNull LinearLayout overlay,
            @NonNull TextInputEditText password, @NonNull MaterialButton skip,
            @NonNull TextInputEditText username) {
        this.rootView = rootView;
        this.address = address;
        this.addressContainer = addressContainer;
        this.fingerprint = fingerprint;
        this.list = list;
        this.overlay = overlay;
        this.password = password;
        this.skip = skip;
        this.username = username;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditRepositoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout parameters from a container and is
        // not attached to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditRepositoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, then adds the root by hand below. The parent
        // is still passed so the inflater builds layout parameters that match it. If
        // attachToParent is true and parent is null, parent.addView throws NullPointerException.
        View root = inflater.inflate(R.layout.edit_repository, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditRepositoryBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by name.
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the ID that
        // failed, so only the first missing view is reported. For example, if address is found but
        // address_container is not, the message names address_container even when later views are
        // also missing.
        missingId: {
            id = R.id.address;
            TextInputEditText address = ViewBindings.findChildViewById(rootView, id);
            if (address == null) {
                break missingId;
            }

            id = R.id.address_container;
            TextInputLayout addressContainer = ViewBindings.findChildViewById(rootView, id);
            if (addressContainer == null) {
                break missingId;
            }

            id = R.id.fingerprint;
            TextInputEditText fingerprint = ViewBindings.findChildViewById(rootView, id);
            if (fingerprint == null) {
                break missingId;
            }

            // This ID comes from the platform's android.R, not the app's R, so an error for it
            // names the android package.
            id = android.R.id.list;
            NestedScrollView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.overlay;
            LinearLayout overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.password;
            TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
            if (password == null) {
                break missingId;
            }

            id = R.id.skip;
            MaterialButton skip = ViewBindings.findChildViewById(rootView, id);
            if (skip == null) {
                break missingId;
            }

            id = R.id.username;
            TextInputEditText username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            return new EditRepositoryBinding((FrameLayout) rootView, address, addressContainer,
                    fingerprint, list, overlay, password, skip, username);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
