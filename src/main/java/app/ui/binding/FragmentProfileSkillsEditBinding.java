/*
 * View binding for the fragment_profile_skills_edit layout: inflate builds the tree, and bind
 * resolves eight children by ID in order before constructing the binding. These include the
 * SearchView, the flexbox chips container, the results list and the progress bar. The first lookup
 * that returns null stops the search and raises NullPointerException with that ID's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import net.obvolia.android.R;

public final class FragmentProfileSkillsEditBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared and cast as TextView even though its ID is buttonOk.
     */
    @NonNull
    public final TextView buttonOk;

    @NonNull
    public final FlexboxLayout chipsInput;

    @NonNull
    public final RecyclerView foundSkills;

    @NonNull
    public final LinearLayout foundSkillsLayout;

    @NonNull
    public final MaterialCardView newSkillContainer;

    /**
     * Typed as the appcompat SearchView, which is the type SearchViewQueryTextObservable.create
     * accepts.
     */
    @NonNull
    public final SearchView newSkillEdit;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private; bind passes all eight views after checking each one.
     */
    private FragmentProfileSkillsEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView buttonOk, @NonNull FlexboxLayout chipsInput,
            @NonNull RecyclerView foundSkills, @NonNull LinearLayout foundSkillsLayout,
            @NonNull MaterialCardView newSkillContainer, @NonNull SearchView newSkillEdit,
            @NonNull ProgressBar progressBar, @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonOk = buttonOk;
        this.chipsInput = chipsInput;
        this.foundSkills = foundSkills;
        this.foundSkillsLayout = foundSkillsLayout;
        this.newSkillContainer = newSkillContainer;
        this.newSkillEdit = newSkillEdit;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root gets no parent LayoutParams and is not attached.
     */
    @NonNull
    public static FragmentProfileSkillsEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileSkillsEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root comes back. It is added to parent below if
        // attachToParent is true, and a null parent in that case throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_profile_skills_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileSkillsEditBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first records its ID in id, so breaking out leaves id naming the missing
        // view. For example, a layout without newSkillEdit yields a message with that name, and
        // progressBar and toolbar are never searched.
        missingId: {
            id = R.id.buttonOk;
            TextView buttonOk = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonOk == null) {
                break missingId;
            }

            id = R.id.chipsInput;
            FlexboxLayout chipsInput = (FlexboxLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (chipsInput == null) {
                break missingId;
            }

            id = R.id.foundSkills;
            // A wrong widget type under an ID fails the cast with ClassCastException rather than
            // the missing-ID exception.
            RecyclerView foundSkills = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (foundSkills == null) {
                break missingId;
            }

            id = R.id.foundSkillsLayout;
            LinearLayout foundSkillsLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (foundSkillsLayout == null) {
                break missingId;
            }

            id = R.id.newSkillContainer;
            MaterialCardView newSkillContainer = (MaterialCardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (newSkillContainer == null) {
                break missingId;
            }

            id = R.id.newSkillEdit;
            SearchView newSkillEdit = (SearchView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (newSkillEdit == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // The toolbar is the last lookup, so it is reached only when the seven before it
            // exist.
            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all eight lookups succeed.
            return new FragmentProfileSkillsEditBinding((ConstraintLayout) rootView, buttonOk,
                    chipsInput, foundSkills, foundSkillsLayout, newSkillContainer, newSkillEdit,
                    progressBar, toolbar);
        }
        // The resource name lookup happens only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
