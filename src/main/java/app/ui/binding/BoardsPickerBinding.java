/*
 * Gives typed access to the views of the dialog_boards_picker layout. Callers either inflate the
 * layout through one of the two inflate methods, both of which end in bind, or hand an already
 * inflated root straight to bind. bind looks up each required child by ID and builds the instance
 * only when all of them are found. Otherwise it throws naming the first missing ID, so a returned
 * binding never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class BoardsPickerBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Not a child lookup: bind casts the root itself, so this field and rootView refer to the same
     * object.
     */
    public final ConstraintLayout layout;

    public final ImageView kanbanIcon;

    public final RecyclerView recyclerView;

    public final TextView title;

    public static BoardsPickerBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the layout params declared on the layout's root element have no
        // container to be resolved against.
        return BoardsPickerBinding.inflate(inflater, null, false);
    }

    public static BoardsPickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, because inflate with true would return the parent
        // instead of the new root that bind needs. Attaching is done separately below, and asking
        // to attach with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_boards_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return BoardsPickerBinding.bind(root);
    }

    private BoardsPickerBinding(ConstraintLayout rootView, ConstraintLayout layout, ImageView kanbanIcon,
            RecyclerView recyclerView, TextView title) {
        this.rootView = rootView;
        this.layout = layout;
        this.kanbanIcon = kanbanIcon;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BoardsPickerBinding bind(View rootView) {
        int id;
        missingId: {
            // Throws ClassCastException before any child lookup if the supplied root is not a
            // ConstraintLayout.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            // id is assigned before each lookup so that, after a break, it still holds the ID that
            // failed.
            id = R.id.kanbanIcon;
            ImageView kanbanIcon = ViewBindings.findChildViewById(rootView, id);
            if (kanbanIcon == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new BoardsPickerBinding((ConstraintLayout) rootView, layout, kanbanIcon, recyclerView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
