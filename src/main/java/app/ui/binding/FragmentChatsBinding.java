/*
 * View binding for the fragment_chats layout: inflate builds the tree, and bind resolves seven
 * children in order. bind wraps the toolbar_layout child in its own IconTitleToolbarBinding
 * instead of exposing the raw view. Any lookup that returns null ends the search and throws
 * NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.obvolia.android.ui.views.NotificationView;

import net.obvolia.android.R;

public final class FragmentChatsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView emptyText;

    /**
     * Bound to R.id.list, not an ID named chatList.
     */
    @NonNull
    public final RecyclerView chatList;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final NotificationView notificationView;

    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Nested binding for the toolbar_layout view, built by IconTitleToolbarBinding.bind during
     * this class's bind.
     */
    @NonNull
    public final IconTitleToolbarBinding toolbarLayout;

    /**
     * Plain View with no cast, looked up as tooltip_anchor.
     */
    @NonNull
    public final View tooltipAnchor;

    /**
     * Private, so bind is the only way to obtain an instance with all fields set.
     */
    private FragmentChatsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView emptyText,
            @NonNull RecyclerView chatList, @NonNull TextView loadingText,
            @NonNull NotificationView notificationView, @NonNull MaterialToolbar toolbar,
            @NonNull IconTitleToolbarBinding toolbarLayout, @NonNull View tooltipAnchor) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.chatList = chatList;
        this.loadingText = loadingText;
        this.notificationView = notificationView;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.tooltipAnchor = tooltipAnchor;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, leaving the root unattached.
     */
    @NonNull
    public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChatsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout root. The manual addView that follows
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_chats, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentChatsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run top to bottom, and id always holds the one in progress. For example, if
        // notificationView is absent the search stops there, leaving toolbar, toolbar_layout and
        // tooltip_anchor unchecked.
        missingId: {
            id = R.id.emptyText;
            TextView emptyText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView chatList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (chatList == null) {
                break missingId;
            }

            id = R.id.loadingText;
            TextView loadingText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.notificationView;
            NotificationView notificationView = (NotificationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (notificationView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            // Fetched as a plain View so it can be passed to the nested binding rather than cast
            // to a widget type.
            View toolbarLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }
            // Runs before tooltip_anchor is looked up, so the nested binding is built even when
            // the following check then throws.
            IconTitleToolbarBinding binding_toolbarLayout = IconTitleToolbarBinding.bind(toolbarLayout);

            id = R.id.tooltip_anchor;
            View tooltipAnchor = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tooltipAnchor == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout here, after every child lookup has succeeded.
            return new FragmentChatsBinding((ConstraintLayout) rootView, emptyText, chatList,
                    loadingText, notificationView, toolbar, binding_toolbarLayout, tooltipAnchor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
