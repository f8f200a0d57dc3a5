/*
 * Binds the member_chip_more layout, whose root is itself a TextView and which exposes no child
 * views. bind therefore performs no id lookups and only casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.obvolia.android.R;

public final class MemberChipMoreBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private MemberChipMoreBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static MemberChipMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MemberChipMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added through addView when attachToParent is true,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.member_chip_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberChipMoreBinding bind(@NonNull View rootView) {
        // This null check is the only validation, since there are no children to look up; a null
        // root fails here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the view is not a TextView.
        return new MemberChipMoreBinding((TextView) rootView);
    }
}
