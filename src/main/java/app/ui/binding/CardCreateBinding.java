/*
 * Gives typed access to the fifteen required views of the fragment_card_create layout, several of
 * them Material components and app-specific views. Both inflate methods create the layout and
 * funnel into bind, which can also be called directly on an existing root. bind checks each child
 * in a fixed order and either returns a fully populated binding or throws for the first ID it
 * cannot find. Because the constructor is private, every instance has passed that check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvolia.android.ui.views.MembersContainerView;
import com.obvolia.android.ui.views.TaskComponent;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class CardCreateBinding implements ViewBinding {

    /**
     * bind casts the supplied root to ConstraintLayout only when it constructs the binding, so a
     * root of another type fails with ClassCastException after all child lookups have succeeded.
     */
    private final ConstraintLayout rootView;

    public final ImageView addIcon;

    public final ImageView attachmentImage;

    public final TabLayout cardType;

    public final TextInputEditText descriptionInput;

    public final TextInputLayout descriptionInputLayout;

    public final View divider;

    public final TaskComponent dueDateComponent;

    public final TextView fileText;

    public final MembersContainerView membersContainer;

    /**
     * Required like every other child, even though a Guideline only positions its siblings inside
     * the ConstraintLayout and draws nothing itself.
     */
    public final Guideline membersGuide;

    public final View membersOverlay;

    public final TextInputEditText titleInput;

    public final TextInputLayout titleInputLayout;

    public final TextView toLabel;

    public final MaterialToolbar toolbar;

    public static CardCreateBinding inflate(LayoutInflater inflater) {
        // Uses no parent, so nothing is attached and the root gets no container-derived layout
        // params.
        return CardCreateBinding.inflate(inflater, null, false);
    }

    public static CardCreateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that the inflated root is returned and bound, then adds it to
        // parent by hand; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_card_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CardCreateBinding.bind(root);
    }

    /**
     * Private, so instances come only from bind, which supplies a non-null value for every
     * argument.
     */
    private CardCreateBinding(ConstraintLayout rootView, ImageView addIcon, ImageView attachmentImage,
            TabLayout cardType, TextInputEditText descriptionInput, TextInputLayout descriptionInputLayout,
            View divider, TaskComponent dueDateComponent, TextView fileText,
            MembersContainerView membersContainer, Guideline membersGuide, View membersOverlay,
            TextInputEditText titleInput, TextInputLayout titleInputLayout, TextView toLabel,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.addIcon = addIcon;
        this.attachmentImage = attachmentImage;
        this.cardType = cardType;
        this.descriptionInput = descriptionInput;
        this.descriptionInputLayout = descriptionInputLayout;
        this.divider = divider;
        this.dueDateComponent = dueDateComponent;
        this.fileText = fileText;
        this.membersContainer = membersContainer;
        this.membersGuide = membersGuide;
        this.membersOverlay = membersOverlay;
        this.titleInput = titleInput;
        this.titleInputLayout = titleInputLayout;
        this.toLabel = toLabel;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks the views up in a fixed order and stops at the first absent one. If several are
     * missing, only the earliest in this order is reported.
     */
    public static CardCreateBinding bind(View rootView) {
        int id;
        // Leaving the labeled block by break skips the return and falls through to the throw, so
        // the throw is reachable only when a lookup failed.
        missingId: {
            // Each lookup first stores its ID in id, which is the value the throw below reports
            // after a break.
            id = R.id.add_icon;
            ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
            if (addIcon == null) {
                break missingId;
            }

            id = R.id.attachment_image;
            ImageView attachmentImage = ViewBindings.findChildViewById(rootView, id);
            if (attachmentImage == null) {
                break missingId;
            }

            id = R.id.card_type;
            TabLayout cardType = ViewBindings.findChildViewById(rootView, id);
            if (cardType == null) {
                break missingId;
            }

            id = R.id.description_input;
            // The input and its wrapping layout are looked up separately, each by its own ID and
            // from the same root, and either one missing aborts the bind.
            TextInputEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInput == null) {
                break missingId;
            }

            id = R.id.description_input_layout;
            TextInputLayout descriptionInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (descriptionInputLayout == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.due_date_component;
            // The generic lookup casts to TaskComponent at assignment, so a view with this ID but
            // another type fails with ClassCastException here instead of being reported as
            // missing.
            TaskComponent dueDateComponent = ViewBindings.findChildViewById(rootView, id);
            if (dueDateComponent == null) {
                break missingId;
            }

            id = R.id.file_text;
            TextView fileText = ViewBindings.findChildViewById(rootView, id);
            if (fileText == null) {
                break missingId;
            }

            id = R.id.members_container;
            MembersContainerView membersContainer = ViewBindings.findChildViewById(rootView, id);
            if (membersContainer == null) {
                break missingId;
            }

            id = R.id.members_guide;
            Guideline membersGuide = ViewBindings.findChildViewById(rootView, id);
            if (membersGuide == null) {
                break missingId;
            }

            id = R.id.members_overlay;
            View membersOverlay = ViewBindings.findChildViewById(rootView, id);
            if (membersOverlay == null) {
                break missingId;
            }

            id = R.id.title_input;
            TextInputEditText titleInput = ViewBindings.findChildViewById(rootView, id);
            if (titleInput == null) {
                break missingId;
            }

            id = R.id.title_input_layout;
            TextInputLayout titleInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleInputLayout == null) {
                break missingId;
            }

            id = R.id.to_label;
            TextView toLabel = ViewBindings.findChildViewById(rootView, id);
            if (toLabel == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The only successful exit of bind, reached only after all fifteen lookups returned
            // non-null.
            return new CardCreateBinding((ConstraintLayout) rootView, addIcon, attachmentImage, cardType,
                    descriptionInput, descriptionInputLayout, divider, dueDateComponent, fileText,
                    membersContainer, membersGuide, membersOverlay, titleInput, titleInputLayout, toLabel,
                    toolbar);
        }
        // Converts the numeric ID into its package:id/name form; a missing title_input, for
        // example, is reported as package:id/title_input in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
