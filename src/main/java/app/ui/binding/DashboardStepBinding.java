/*
 * Binds the children of the view_dashboard_step layout, which is inflated directly into a
 * caller-supplied container rather than into a root of its own. inflate requires that container,
 * adds the layout's views to it, and then runs bind on the container itself. bind checks the six
 * required children in order and throws for the first one missing. As a result, getRoot returns
 * the caller's parent, not a view created by this class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class DashboardStepBinding implements ViewBinding {

    /**
     * Typed as plain View, not a specific layout class, because when reached from inflate it is
     * whatever parent the caller passed.
     */
    private final View rootView;

    public final Space leftSpace;

    public final Space rightSpace;

    public final TextView stepBadge;

    public final ImageView stepIcon;

    public final TextView stepLabel;

    public final View stepOverlay;

    private DashboardStepBinding(View rootView, Space leftSpace, Space rightSpace, TextView stepBadge,
            ImageView stepIcon, TextView stepLabel, View stepOverlay) {
        this.rootView = rootView;
        this.leftSpace = leftSpace;
        this.rightSpace = rightSpace;
        this.stepBadge = stepBadge;
        this.stepIcon = stepIcon;
        this.stepLabel = stepLabel;
        this.stepOverlay = stepOverlay;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * No cast is applied to rootView, so any View type is accepted as the root as long as all six
     * IDs are found beneath it.
     */
    public static DashboardStepBinding bind(View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup so that the throw below reports the ID that failed.
            id = R.id.leftSpace;
            Space leftSpace = ViewBindings.findChildViewById(rootView, id);
            if (leftSpace == null) {
                break missingId;
            }

            id = R.id.rightSpace;
            Space rightSpace = ViewBindings.findChildViewById(rootView, id);
            if (rightSpace == null) {
                break missingId;
            }

            id = R.id.stepBadge;
            TextView stepBadge = ViewBindings.findChildViewById(rootView, id);
            if (stepBadge == null) {
                break missingId;
            }

            id = R.id.stepIcon;
            ImageView stepIcon = ViewBindings.findChildViewById(rootView, id);
            if (stepIcon == null) {
                break missingId;
            }

            id = R.id.stepLabel;
            TextView stepLabel = ViewBindings.findChildViewById(rootView, id);
            if (stepLabel == null) {
                break missingId;
            }

            id = R.id.stepOverlay;
            View stepOverlay = ViewBindings.findChildViewById(rootView, id);
            if (stepOverlay == null) {
                break missingId;
            }

            // Reached only after every lookup returned non-null, so the binding never holds a null
            // child.
            return new DashboardStepBinding(rootView, leftSpace, rightSpace, stepBadge, stepIcon, stepLabel, stepOverlay);
        }
        // Builds the message from the resource name of the failing ID, such as
        // package:id/stepLabel if that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Has no attachToParent flag and no parent-less overload: the layout is always added into
     * parent.
     */
    public static DashboardStepBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Checked explicitly because with a null parent the two-argument inflate would return the
        // views unattached, and bind on null would fail less clearly.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so they become reachable
        // from parent for the lookups in bind.
        inflater.inflate(R.layout.view_dashboard_step, parent);
        // Binds against parent rather than the value returned by inflate, which is why getRoot
        // later returns the caller's container.
        return DashboardStepBinding.bind(parent);
    }
}
