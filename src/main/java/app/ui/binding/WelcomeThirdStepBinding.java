/*
 * Gives typed access to the five required views of the fragment_welcome_third_step layout. The
 * inflate methods create the layout and pass its root to bind, which can also be called directly
 * on an existing root. bind verifies each child in a fixed order and returns a fully populated
 * binding, or throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class WelcomeThirdStepBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ImageView mainImage;

    public final MaterialButton next;

    /**
     * Held as plain View because nothing more specific than a View is needed from it.
     */
    public final View overlay;

    public final ImageView tgzIcon;

    public final TextView title;

    public static WelcomeThirdStepBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so nothing is attached and no container layout params apply to the
        // root.
        return WelcomeThirdStepBinding.inflate(inflater, null, false);
    }

    public static WelcomeThirdStepBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that inflate returns the new root for bind, then adds it to
        // parent only on request; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_welcome_third_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return WelcomeThirdStepBinding.bind(root);
    }

    private WelcomeThirdStepBinding(ConstraintLayout rootView, ImageView mainImage, MaterialButton next,
            View overlay, ImageView tgzIcon, TextView title) {
        this.rootView = rootView;
        this.mainImage = mainImage;
        this.next = next;
        this.overlay = overlay;
        this.tgzIcon = tgzIcon;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Checks mainImage, next, overlay, tgzIcon and title in that order; when several are missing,
     * only the earliest is reported.
     */
    public static WelcomeThirdStepBinding bind(View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so the throw below reports exactly the ID that failed.
            id = R.id.mainImage;
            ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
            if (mainImage == null) {
                break missingId;
            }

            id = R.id.next;
            // The generic lookup casts to MaterialButton at assignment, so a view with this ID but
            // another type throws ClassCastException instead of being reported as missing.
            MaterialButton next = ViewBindings.findChildViewById(rootView, id);
            if (next == null) {
                break missingId;
            }

            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.tgzIcon;
            ImageView tgzIcon = ViewBindings.findChildViewById(rootView, id);
            if (tgzIcon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all five lookups returned non-null; a root that is not a
            // ConstraintLayout fails here with ClassCastException.
            return new WelcomeThirdStepBinding((ConstraintLayout) rootView, mainImage, next, overlay, tgzIcon, title);
        }
        // Converts the failing numeric ID into its package:id/name form, for example
        // package:id/next, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
