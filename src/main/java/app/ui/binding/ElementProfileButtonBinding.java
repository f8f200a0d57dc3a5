/*
 * View binding for the element_profile_button layout, exposing an icon ImageView and a label
 * TextView. inflate builds the tree, and bind resolves both, failing with a NullPointerException
 * that names the missing ID.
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

import net.obvolia.android.R;

public final class ElementProfileButtonBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up as R.id.imageView; the field name is not the ID.
     */
    @NonNull
    public final ImageView icon;

    /**
     * Looked up as R.id.textView.
     */
    @NonNull
    public final TextView label;

    private ElementProfileButtonBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView icon, @NonNull TextView label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementProfileButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElementProfileButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the layout root is returned. It is added to parent afterwards
        // when asked, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.element_profile_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementProfileButtonBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each search, so if textView is missing the message names that ID and
        // not imageView.
        missingId: {
            id = R.id.imageView;
            ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws ClassCastException.
            return new ElementProfileButtonBinding((ConstraintLayout) rootView, icon, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
