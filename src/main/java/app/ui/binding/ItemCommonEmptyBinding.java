/*
 * View binding for the item_common_empty layout, which exposes no child views. bind only checks
 * that a root was supplied and wraps it, typed as plain View.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.obvolia.android.R;

public final class ItemCommonEmptyBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final View rootView;

    private ItemCommonEmptyBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommonEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommonEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the layout root comes back. It is then added to parent by hand, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_common_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommonEmptyBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ItemCommonEmptyBinding(rootView);
    }
}
