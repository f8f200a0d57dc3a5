/*
 * View binding for the activity_auth layout: inflate inflates it and hands the root to bind. bind
 * looks up the container FrameLayout and the debugInfo TextView, and fails with
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.obvolia.android.R;

public final class ActivityAuthBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView debugInfo;

    private ActivityAuthBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
            @NonNull TextView debugInfo) {
        this.rootView = rootView;
        this.container = container;
        this.debugInfo = debugInfo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the returned view is the layout's own root rather
        // than parent. When attachToParent is true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.activity_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuthBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so after a break id holds the first view not
        // found. For example, a missing debugInfo leaves id at R.id.debugInfo, and the message
        // ends with its resource name.
        missingId: {
            id = R.id.container;
            FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.debugInfo;
            TextView debugInfo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (debugInfo == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so a layout whose root is another type fails
            // with ClassCastException.
            return new ActivityAuthBinding((RelativeLayout) rootView, container, debugInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
