/*
 * Binds one title/text item, a LinearLayout root with two TextViews. Other bindings, such as the
 * repository page, use it as a nested binding. It has no inflate or getRoot, so it can only wrap a
 * view that was inflated elsewhere.
 */
package com.valdavio.droidify.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdavio.droidify.R;

public final class TitleTextItemBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    public TitleTextItemBinding(@NonNull LinearLayout rootView, @NonNull TextView text,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.text = text;
        this.title = title;
    }

    @NonNull
    public static TitleTextItemBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is reported by name.
        int id;
        // text is checked before title, so a view missing both reports text. The root must be a
        // LinearLayout, or the cast below throws ClassCastException.
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new TitleTextItemBinding((LinearLayout) rootView, text, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
