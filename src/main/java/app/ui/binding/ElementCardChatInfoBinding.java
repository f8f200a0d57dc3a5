/*
 * View binding for the element_card_chat_info layout: inflate builds the tree, and bind resolves
 * avatar, description, subtitle and title by ID, in that order. bind throws NullPointerException
 * with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.obvolia.android.R;

public final class ElementCardChatInfoBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    private ElementCardChatInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
            @NonNull TextView description, @NonNull TextView subtitle, @NonNull TextView title) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.description = description;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attaching.
     */
    @NonNull
    public static ElementCardChatInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElementCardChatInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so inflate returns the layout root. Attaching happens
        // on the next lines, and a true flag with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.element_card_chat_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementCardChatInfoBinding bind(@NonNull View rootView) {
        int id;
        // After a break, id holds the last ID looked up, which is the one that returned null. With
        // all four found, the block returns and the throw below is skipped.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so the layout's top element must be one.
            return new ElementCardChatInfoBinding((LinearLayout) rootView, avatar, description,
                    subtitle, title);
        }
        // The message is the fixed prefix plus the full resource name, for example ending in
        // id/subtitle when subtitle is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
