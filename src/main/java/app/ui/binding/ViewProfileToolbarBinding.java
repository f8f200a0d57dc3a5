/*
 * View binding for the view_profile_toolbar layout: bind finds avatar and name by ID and uses the
 * root LinearLayout itself as container. As a result, rootView and container refer to the same
 * view.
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

public final class ViewProfileToolbarBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView name;

    /**
     * Takes container last, after name, unlike the field order; bind passes arguments in this
     * order.
     */
    private ViewProfileToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
            @NonNull TextView name, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.container = container;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewProfileToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewProfileToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root is returned. It is added to parent afterwards
        // only when attachToParent is true, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.view_profile_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewProfileToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Only avatar and name can break out of this block, so the error message names one of
        // those two IDs.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // There is no lookup for container: the root is cast to LinearLayout, and a root of
            // another type throws ClassCastException here.
            LinearLayout container = (LinearLayout) rootView;

            return new ViewProfileToolbarBinding((LinearLayout) rootView, avatar, name, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
