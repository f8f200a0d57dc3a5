/*
 * View binding for the element_attachment_audio layout: inflate creates the view tree and passes
 * its root to bind. bind resolves ten child views by ID in a fixed order and builds the binding
 * only when all are found. Otherwise it throws NullPointerException naming the first missing ID,
 * so a layout change that drops or renames an ID surfaces on the first inflate.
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

import com.google.android.material.card.MaterialCardView;

import net.obvolia.android.R;

public final class ElementAttachmentAudioBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView attachmentCard;

    @NonNull
    public final ImageView avatar;

    /**
     * Bound to R.id.loading, so the field name differs from its ID.
     */
    @NonNull
    public final ProgressBar loadingIndicator;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView pauseIcon;

    @NonNull
    public final ImageView playIcon;

    /**
     * Typed as plain View, so bind stores it without a cast.
     */
    @NonNull
    public final View playIconOverlay;

    @NonNull
    public final TextView position;

    @NonNull
    public final SeekBar progress;

    @NonNull
    public final TextView time;

    /**
     * Private: instances come only from bind, which passes every view already checked for null.
     */
    private ElementAttachmentAudioBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialCardView attachmentCard, @NonNull ImageView avatar,
            @NonNull ProgressBar loadingIndicator, @NonNull TextView name,
            @NonNull ImageView pauseIcon, @NonNull ImageView playIcon,
            @NonNull View playIconOverlay, @NonNull TextView position,
            @NonNull SeekBar progress, @NonNull TextView time) {
        this.rootView = rootView;
        this.attachmentCard = attachmentCard;
        this.avatar = avatar;
        this.loadingIndicator = loadingIndicator;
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

    /**
     * Inflates without a parent, so the root stays detached and its XML layout parameters get no
     * parent to apply them.
     */
    @NonNull
    public static ElementAttachmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ElementAttachmentAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the returned view is the layout root rather than
        // parent. The root is then added by hand, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.element_attachment_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ElementAttachmentAudioBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: each lookup stores its ID in id first, and a null result breaks out with
        // id naming that view. For example, if play_icon is absent, id stays R.id.play_icon and
        // the later views are not searched.
        missingId: {
            id = R.id.attachment_card;
            MaterialCardView attachmentCard = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (attachmentCard == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.loading;
            ProgressBar loadingIndicator = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.pause_icon;
            ImageView pauseIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (pauseIcon == null) {
                break missingId;
            }

            id = R.id.play_icon;
            ImageView playIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = R.id.play_icon_overlay;
            View playIconOverlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (playIconOverlay == null) {
                break missingId;
            }

            id = R.id.position;
            TextView position = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (position == null) {
                break missingId;
            }

            id = R.id.progress;
            SeekBar progress = (SeekBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // Casting the root to ConstraintLayout throws ClassCastException if the layout's root
            // is a different type.
            return new ElementAttachmentAudioBinding((ConstraintLayout) rootView, attachmentCard,
                    avatar, loadingIndicator, name, pauseIcon, playIcon, playIconOverlay, position, progress, time);
        }
        // getResourceName turns the numeric ID into its package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
