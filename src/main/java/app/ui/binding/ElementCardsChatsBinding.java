/*
 * Gives typed access to the eight named views of the element_cards_chats layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and pass the root to bind. bind
 * resolves seven fields by id lookup under the root and takes rootLayout from the root itself.
 * Construction goes only through bind, so every field of a returned instance is non-null.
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

public final class ElementCardsChatsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView badger;

    @NonNull
    public final ImageView cardsChatsIcon;

    @NonNull
    public final ImageView goIcon;

    @NonNull
    public final TextView lastMessage;

    @NonNull
    public final TextView lastSenderName;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final View lineJustLine;

    @NonNull
    public final TextView title;

    private ElementCardsChatsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badger,
            @NonNull ImageView cardsChatsIcon, @NonNull ImageView goIcon,
            @NonNull TextView lastMessage, @NonNull TextView lastSenderName,
            @NonNull ConstraintLayout rootLayout, @NonNull View lineJustLine,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.badger = badger;
        this.cardsChatsIcon = cardsChatsIcon;
        this.goIcon = goIcon;
        this.lastMessage = lastMessage;
        this.lastSenderName = lastSenderName;
        this.rootLayout = rootLayout;
        this.lineJustLine = lineJustLine;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementCardsChatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElementCardsChatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given to the inflater only for layout parameters; the view is attached
        // afterwards through addView when requested, which requires a non-null parent.
        View root = inflater.inflate(R.layout.element_cards_chats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementCardsChatsBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with id holding that view's resource id.
        int id;
        // Each lookup first writes its id into id, then breaks out on null. So the exception below
        // names the first missing view in declaration order. For example, if badger is found but
        // cardsChatsIcon is not, id still holds R.id.cardsChatsIcon when the block exits, and the
        // later views are never searched.
        missingId: {
            id = R.id.badger;
            // The generic return is assigned to TextView, so a view with this id of an
            // incompatible type fails with ClassCastException rather than returning null.
            TextView badger = ViewBindings.findChildViewById(rootView, id);
            if (badger == null) {
                break missingId;
            }

            id = R.id.cardsChatsIcon;
            ImageView cardsChatsIcon = ViewBindings.findChildViewById(rootView, id);
            if (cardsChatsIcon == null) {
                break missingId;
            }

            id = R.id.goIcon;
            ImageView goIcon = ViewBindings.findChildViewById(rootView, id);
            if (goIcon == null) {
                break missingId;
            }

            id = R.id.lastMessage;
            TextView lastMessage = ViewBindings.findChildViewById(rootView, id);
            if (lastMessage == null) {
                break missingId;
            }

            id = R.id.lastSenderName;
            TextView lastSenderName = ViewBindings.findChildViewById(rootView, id);
            if (lastSenderName == null) {
                break missingId;
            }

            // rootLayout is the root cast to ConstraintLayout rather than a looked-up child, so it
            // needs no null check and refers to the same object getRoot returns.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.lineJustLine;
            // lineJustLine is typed as plain View, so any view type with this id is accepted.
            View lineJustLine = ViewBindings.findChildViewById(rootView, id);
            if (lineJustLine == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the root is cast a second time here
            // for the rootView field.
            return new ElementCardsChatsBinding((ConstraintLayout) rootView, badger, cardsChatsIcon,
                    goIcon, lastMessage, lastSenderName, rootLayout, lineJustLine, title);
        }
        // getResourceName turns the numeric id into its full resource name, so the message
        // identifies the missing view by name instead of by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
