/*
 * Gives typed access to the views of the fragment_org_pending layout, including a nested layout
 * bound through ProgressLayerBinding. Both inflate methods create the root and funnel into bind,
 * which can also take an existing root. bind looks up the eight children in a fixed order, wraps
 * the nested one in its own binding when found, and throws naming the first ID it cannot find. The
 * private constructor means every instance has passed that sequence.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class OrgPendingBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final TextView approveText;

    public final TextView approveTitle;

    public final ImageView orgAvatar;

    public final TextView orgName;

    /**
     * A nested binding object, not a view; the views inside it are reached through its own fields.
     */
    public final ProgressLayerBinding progressLayer;

    public final MaterialToolbar toolbar;

    public final ImageView userAvatar;

    public final TextView userName;

    public static OrgPendingBinding inflate(LayoutInflater inflater) {
        // Supplies no parent, so the inflated root is neither attached nor given container-derived
        // layout params.
        return OrgPendingBinding.inflate(inflater, null, false);
    }

    public static OrgPendingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so the new root is what gets bound, then adds it to parent
        // only when asked; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_org_pending, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return OrgPendingBinding.bind(root);
    }

    private OrgPendingBinding(ConstraintLayout rootView, TextView approveText, TextView approveTitle,
            ImageView orgAvatar, TextView orgName, ProgressLayerBinding progressLayer,
            MaterialToolbar toolbar, ImageView userAvatar, TextView userName) {
        this.rootView = rootView;
        this.approveText = approveText;
        this.approveTitle = approveTitle;
        this.orgAvatar = orgAvatar;
        this.orgName = orgName;
        this.progressLayer = progressLayer;
        this.toolbar = toolbar;
        this.userAvatar = userAvatar;
        this.userName = userName;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks approveText, approveTitle, orgAvatar, orgName, progressLayer, toolbar, userAvatar and
     * userName in that order, and reports only the first one missing.
     */
    public static OrgPendingBinding bind(View rootView) {
        int id;
        missingId: {
            // id is assigned before each lookup so that after a break it still names the view that
            // failed.
            id = R.id.approveText;
            TextView approveText = ViewBindings.findChildViewById(rootView, id);
            if (approveText == null) {
                break missingId;
            }

            id = R.id.approveTitle;
            TextView approveTitle = ViewBindings.findChildViewById(rootView, id);
            if (approveTitle == null) {
                break missingId;
            }

            id = R.id.orgAvatar;
            ImageView orgAvatar = ViewBindings.findChildViewById(rootView, id);
            if (orgAvatar == null) {
                break missingId;
            }

            id = R.id.orgName;
            TextView orgName = ViewBindings.findChildViewById(rootView, id);
            if (orgName == null) {
                break missingId;
            }

            id = R.id.progressLayer;
            // Looked up as plain View because this step only checks that the included layout
            // exists; its inner views are resolved by the nested bind.
            View progressLayer = ViewBindings.findChildViewById(rootView, id);
            if (progressLayer == null) {
                break missingId;
            }
            // Runs before toolbar and the later views are checked, so an exception from the nested
            // bind surfaces ahead of any missing later view.
            ProgressLayerBinding progressLayerBinding = ProgressLayerBinding.bind(progressLayer);

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.userAvatar;
            ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            id = R.id.userName;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a ConstraintLayout fails with
            // ClassCastException after all lookups pass.
            return new OrgPendingBinding((ConstraintLayout) rootView, approveText, approveTitle, orgAvatar,
                    orgName, progressLayerBinding, toolbar, userAvatar, userName);
        }
        // Reports the missing view by resource name, for example package:id/orgName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
