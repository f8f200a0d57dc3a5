/*
 * Gives typed access to the three required views of the item_message_action layout. The inflate
 * methods create the layout and pass its root to bind, which can also be called on an existing
 * root. bind checks the children in a fixed order and returns a binding only when all are present,
 * otherwise throwing for the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class MessageActionItemBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Held as plain View because nothing more specific than a View is needed from it.
     */
    public final View divider;

    public final ImageView icon;

    public final TextView title;

    public static MessageActionItemBinding inflate(LayoutInflater inflater) {
        return MessageActionItemBinding.inflate(inflater, null, false);
    }

    public static MessageActionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned value is the new root for bind; attaching is done by
        // hand, and requesting it with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_message_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return MessageActionItemBinding.bind(root);
    }

    private MessageActionItemBinding(ConstraintLayout rootView, View divider, ImageView icon, TextView title) {
        this.rootView = rootView;
        this.divider = divider;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks divider, then icon, then title; when several are missing, the earliest in this order
     * is the one reported.
     */
    public static MessageActionItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup succeeded, so a non-ConstraintLayout
            // root fails with ClassCastException at this point.
            return new MessageActionItemBinding((ConstraintLayout) rootView, divider, icon, title);
        }
        // Reports the failing ID by resource name, for example package:id/icon when the icon view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
