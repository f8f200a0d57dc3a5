/*
 * Gives typed access to the views of the element_local_attachment_image layout, one of which is
 * itself a nested layout bound through LocalAttachmentBinding. Both inflate methods create the
 * root and funnel into bind, which can also be called on an existing root. bind looks up each
 * child in order, wraps the nested one in its own binding as soon as it is found, and throws
 * naming the first missing ID.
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

public final class LocalAttachmentImageBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView avatar;

    /**
     * A nested binding rather than a single view: its children are reached through this object.
     */
    public final LocalAttachmentBinding localAttach;

    public final TextView name;

    public final TextView time;

    public static LocalAttachmentImageBinding inflate(LayoutInflater inflater) {
        return LocalAttachmentImageBinding.inflate(inflater, null, false);
    }

    public static LocalAttachmentImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the new root, not parent, is returned and bound, then attaches it
        // by hand; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.element_local_attachment_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return LocalAttachmentImageBinding.bind(root);
    }

    private LocalAttachmentImageBinding(ConstraintLayout rootView, ImageView avatar,
            LocalAttachmentBinding localAttach, TextView name, TextView time) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.localAttach = localAttach;
        this.name = name;
        this.time = time;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LocalAttachmentImageBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.local_attach;
            // Fetched as plain View because only its presence is checked here; its inner views are
            // resolved by the nested bind below.
            View localAttach = ViewBindings.findChildViewById(rootView, id);
            if (localAttach == null) {
                break missingId;
            }
            // Runs before name and time are looked up, so any exception raised inside the nested
            // bind propagates before those later checks.
            LocalAttachmentBinding localAttachBinding = LocalAttachmentBinding.bind(localAttach);

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // The root is cast here, after all lookups, so a root that is not a ConstraintLayout
            // fails with ClassCastException only at this point.
            return new LocalAttachmentImageBinding((ConstraintLayout) rootView, avatar, localAttachBinding, name, time);
        }
        // Turns the failing numeric ID into its package:id/name form for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
