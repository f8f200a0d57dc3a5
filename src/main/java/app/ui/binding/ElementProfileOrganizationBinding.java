/*
 * Wraps the element_profile_organization layout, exposing an arrow icon, an avatar icon, the
 * organizationName text and rootLayout. Both inflate overloads inflate and then call bind. bind
 * resolves the three child views by id in order and throws a NullPointerException naming the first
 * one absent. rootLayout is not a child: it is the same ConstraintLayout that getRoot returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class ElementProfileOrganizationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView organizationName;

    private ElementProfileOrganizationBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView arrow, @NonNull ImageView avatar,
            @NonNull ConstraintLayout rootLayout, @NonNull TextView organizationName) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.avatar = avatar;
        this.rootLayout = rootLayout;
        this.organizationName = organizationName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementProfileOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElementProfileOrganizationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; parent contributes layout parameters, and addView
        // attaches afterwards only when attachToParent is true.
        View root = inflater.inflate(R.layout.element_profile_organization, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementProfileOrganizationBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with id holding that view's resource id.
        int id;
        // id is assigned before every lookup, so on a break it identifies the view that was not
        // found. With arrow present and avatar missing, the message names avatar and
        // organizationName is never looked up.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // rootLayout is the root itself rather than a descendant found by id, so it is neither
            // null-checked nor searched for, and it is the same object as rootView.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.organizationName;
            TextView organizationName = ViewBindings.findChildViewById(rootView, id);
            if (organizationName == null) {
                break missingId;
            }

            // The root is cast twice, once for rootLayout and once here; both casts fail with
            // ClassCastException if the root is not a ConstraintLayout.
            return new ElementProfileOrganizationBinding((ConstraintLayout) rootView, arrow, avatar,
                    rootLayout, organizationName);
        }
        // getResourceName maps the failing numeric id to its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
