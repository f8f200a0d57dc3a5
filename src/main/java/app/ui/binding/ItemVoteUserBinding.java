/*
 * View binding for the item_vote_user layout: inflate builds the tree, and bind resolves avatar,
 * fullName and voteIcon by ID. bind throws NullPointerException with the resource name of the
 * first one missing.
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

public final class ItemVoteUserBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView fullName;

    @NonNull
    public final ImageView voteIcon;

    /**
     * Private, so instances only come from bind after all three views are found.
     */
    private ItemVoteUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
            @NonNull TextView fullName, @NonNull ImageView voteIcon) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.fullName = fullName;
        this.voteIcon = voteIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static ItemVoteUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVoteUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached so inflate returns the layout root, which is added to parent afterwards
        // when attachToParent is true. A null parent then throws NullPointerException.
        View root = inflater.inflate(R.layout.item_vote_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVoteUserBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup. For example, with avatar and fullName present but voteIcon
        // absent, the break leaves id at R.id.voteIcon and the message names it.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.fullName;
            TextView fullName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (fullName == null) {
                break missingId;
            }

            id = R.id.voteIcon;
            ImageView voteIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (voteIcon == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws ClassCastException.
            return new ItemVoteUserBinding((ConstraintLayout) rootView, avatar, fullName, voteIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
