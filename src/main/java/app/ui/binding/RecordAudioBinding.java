/*
 * Binds the view_record_audio layout, a ConstraintLayout root holding eight named controls for
 * audio recording: a record button, lock and slide arrows, a lock icon, cancel, dot and duration
 * labels, and a recordPanel LinearLayout. The inflate overloads inflate that layout and pass the
 * root to bind. bind resolves all eight by id in a fixed order. It returns a binding only when
 * every one is found, and otherwise throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class RecordAudioBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView lockArrow;

    @NonNull
    public final ImageView record;

    @NonNull
    public final TextView recordCancel;

    @NonNull
    public final TextView recordDot;

    @NonNull
    public final TextView recordDuration;

    @NonNull
    public final ImageView recordLock;

    @NonNull
    public final LinearLayout recordPanel;

    @NonNull
    public final ImageView slideArrow;

    private RecordAudioBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView lockArrow,
            @NonNull ImageView record, @NonNull TextView recordCancel,
            @NonNull TextView recordDot, @NonNull TextView recordDuration,
            @NonNull ImageView recordLock, @NonNull LinearLayout recordPanel,
            @NonNull ImageView slideArrow) {
        this.rootView = rootView;
        this.lockArrow = lockArrow;
        this.record = record;
        this.recordCancel = recordCancel;
        this.recordDot = recordDot;
        this.recordDuration = recordDuration;
        this.recordLock = recordLock;
        this.recordPanel = recordPanel;
        this.slideArrow = slideArrow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The class name and the layout name differ, and this line ties the binding to
        // view_record_audio. The root is added to parent by addView only when attachToParent is
        // true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_record_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordAudioBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with id holding that view's resource id.
        int id;
        // The lookup order below decides which view is reported when several are missing. For
        // example, if record_cancel and record_dot are both absent, the block breaks at
        // record_cancel, and id names that view.
        missingId: {
            id = R.id.lock_arrow;
            ImageView lockArrow = ViewBindings.findChildViewById(rootView, id);
            if (lockArrow == null) {
                break missingId;
            }

            id = R.id.record;
            ImageView record = ViewBindings.findChildViewById(rootView, id);
            if (record == null) {
                break missingId;
            }

            id = R.id.record_cancel;
            // recordCancel is typed as TextView, so a differently typed view with this id throws
            // ClassCastException instead of reaching the missing-view path.
            TextView recordCancel = ViewBindings.findChildViewById(rootView, id);
            if (recordCancel == null) {
                break missingId;
            }

            id = R.id.record_dot;
            TextView recordDot = ViewBindings.findChildViewById(rootView, id);
            if (recordDot == null) {
                break missingId;
            }

            id = R.id.record_duration;
            TextView recordDuration = ViewBindings.findChildViewById(rootView, id);
            if (recordDuration == null) {
                break missingId;
            }

            id = R.id.record_lock;
            ImageView recordLock = ViewBindings.findChildViewById(rootView, id);
            if (recordLock == null) {
                break missingId;
            }

            id = R.id.record_panel;
            // recordPanel is expected to be a LinearLayout; callers relying on that type depend on
            // this assignment succeeding.
            LinearLayout recordPanel = ViewBindings.findChildViewById(rootView, id);
            if (recordPanel == null) {
                break missingId;
            }

            id = R.id.slide_arrow;
            ImageView slideArrow = ViewBindings.findChildViewById(rootView, id);
            if (slideArrow == null) {
                break missingId;
            }

            // Reached only after all eight lookups are non-null; the root cast fails with
            // ClassCastException for a root that is not a ConstraintLayout.
            return new RecordAudioBinding((ConstraintLayout) rootView, lockArrow, record,
                    recordCancel, recordDot, recordDuration, recordLock, recordPanel, slideArrow);
        }
        // The numeric id left by the break is converted to its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
