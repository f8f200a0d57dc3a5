/*
 * Exposes the ten named child views of the element_chat_forwarded_audio layout, whose root is a
 * ConstraintLayout. The children include a card, an avatar, a loading indicator, a name label,
 * play and pause icons with an overlay, position and time labels, and a SeekBar. Both inflate
 * overloads inflate the layout and pass the root to bind. bind locates every child by id under the
 * root and throws on the first one it cannot find. The result is that each field of a returned
 * instance is non-null and typed as the layout expects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.obvolia.android.R;

public final class ElementChatForwardedAudioBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView attachmentCard;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView pauseIcon;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final View playIconOverlay;

    @NonNull
    public final TextView position;

    @NonNull
    public final SeekBar progress;

    @NonNull
    public final TextView time;

    private ElementChatForwardedAudioBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView attachmentCard, @NonNull ImageView avatar,
            @NonNull ProgressBar loading, @NonNull TextView name, @NonNull ImageView pauseIcon,
            @NonNull ImageView playIcon, @NonNull View playIconOverlay, @NonNull TextView position,
            @NonNull SeekBar progress, @NonNull TextView time) {
        this.rootView = rootView;
        this.attachmentCard = attachmentCard;
        this.avatar = avatar;
        this.loading = loading;
        this.name = name;
        this.pauseIcon = pauseIcon;
        this.playIcon = playIcon;
        this.playIconOverlay = playIconOverlay;
        this.position = position;
        this.progress = progress;
        this.time = time;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ElementChatForwardedAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElementChatForwardedAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; when attachToParent is true the root is added through
        // parent.addView, so a null parent is only valid with the flag false.
        View root = inflater.inflate(R.layout.element_chat_forwarded_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementChatForwardedAudioBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with id holding that view's resource id.
        int id;
        // Lookups run in the listed order and stop at the first failure. For example, if loading
        // is absent, attachment_card and avatar were already found but are discarded, id holds
        // R.id.loading, and the exception names that view. Views after it are not checked.
        missingId: {
            id = R.id.attachment_card;
            // findChildViewById returns the generic type the caller assigns to. A view with this
            // id that is not a MaterialCardView therefore throws ClassCastException here instead
            // of leading to the missing-view path.
            MaterialCardView attachmentCard = ViewBindings.findChildViewById(rootView, id);
            if (attachmentCard == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.pause_icon;
            ImageView pauseIcon = ViewBindings.findChildViewById(rootView, id);
            if (pauseIcon == null) {
                break missingId;
            }

            id = R.id.play_icon;
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = R.id.play_icon_overlay;
            // Typed as plain View, so the overlay may be any kind of view in the layout.
            View playIconOverlay = ViewBindings.findChildViewById(rootView, id);
            if (playIconOverlay == null) {
                break missingId;
            }

            id = R.id.position;
            TextView position = ViewBindings.findChildViewById(rootView, id);
            if (position == null) {
                break missingId;
            }

            id = R.id.progress;
            // Declared as SeekBar rather than ProgressBar, so callers can use its seek-specific
            // API; a differently typed view with this id fails the assignment.
            SeekBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // Only reached after all ten lookups returned non-null; the root cast throws
            // ClassCastException if bind was given something other than a ConstraintLayout.
            return new ElementChatForwardedAudioBinding((ConstraintLayout) rootView, attachmentCard,
                    avatar, loading, name, pauseIcon, playIcon, playIconOverlay, position, progress,
                    time);
        }
        // The numeric id is converted to its resource name so the message reads as the view's name
        // rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
