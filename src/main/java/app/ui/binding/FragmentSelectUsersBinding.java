/*
 * Binds the fragment_select_users layout, a RelativeLayout root with a chips row, a ChipsInput, an
 * errorText label, a RecyclerView list, a nested RelativeLayout screen and a MaterialToolbar. The
 * inflate overloads create the tree and pass it to bind. bind finds all six children by id in
 * order and builds the binding only if each is present. Otherwise it throws a NullPointerException
 * naming the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.pchmn.materialchips.ChipsInput;

import net.obvolia.android.R;

public final class FragmentSelectUsersBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout chips;

    @NonNull
    public final ChipsInput chipsInput;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RelativeLayout screen;

    @NonNull
    public final MaterialToolbar toolbar;

    private FragmentSelectUsersBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout chips, @NonNull ChipsInput chipsInput,
            @NonNull TextView errorText, @NonNull RecyclerView list,
            @NonNull RelativeLayout screen, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.chips = chips;
        this.chipsInput = chipsInput;
        this.errorText = errorText;
        this.list = list;
        this.screen = screen;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSelectUsersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSelectUsersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always uses attachToParent false so parent only supplies layout parameters;
        // the explicit addView attaches the root and requires a non-null parent when the flag is
        // true.
        View root = inflater.inflate(R.layout.fragment_select_users, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSelectUsersBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with id holding that view's resource id.
        int id;
        // id is overwritten before each of the six lookups. For example, if chips and chipsInput
        // resolve but errorText does not, the block exits with id set to R.id.errorText, and list,
        // screen and toolbar are skipped.
        missingId: {
            id = R.id.chips;
            LinearLayout chips = ViewBindings.findChildViewById(rootView, id);
            if (chips == null) {
                break missingId;
            }

            id = R.id.chipsInput;
            // ChipsInput comes from the com.pchmn.materialchips library; the assignment fails with
            // ClassCastException if the view with this id is some other type.
            ChipsInput chipsInput = ViewBindings.findChildViewById(rootView, id);
            if (chipsInput == null) {
                break missingId;
            }

            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.screen;
            // screen is located among the root's descendants, so it is a separate RelativeLayout
            // from the root returned by getRoot.
            RelativeLayout screen = ViewBindings.findChildViewById(rootView, id);
            if (screen == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a RelativeLayout for this cast to succeed; otherwise
            // ClassCastException is thrown after every lookup has passed.
            return new FragmentSelectUsersBinding((RelativeLayout) rootView, chips, chipsInput,
                    errorText, list, screen, toolbar);
        }
        // The failing id is turned into its resource name so the exception says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
