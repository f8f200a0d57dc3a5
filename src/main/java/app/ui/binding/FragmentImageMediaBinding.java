/*
 * Binds the fragment_image_media layout, whose FrameLayout root holds fakeStfalconImage, a
 * RecyclerView mediaList and a statusBlock subtree. Both inflate overloads inflate and call bind.
 * bind finds each child by id in order. The statusBlock view is then wrapped in its own
 * ViewStatusBlockBinding, so callers reach its inner views through that nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.obvolia.android.R;

public final class FragmentImageMediaBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView fakeStfalconImage;

    @NonNull
    public final RecyclerView mediaList;

    @NonNull
    public final ViewStatusBlockBinding statusBlock;

    private FragmentImageMediaBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView fakeStfalconImage, @NonNull RecyclerView mediaList,
            @NonNull ViewStatusBlockBinding statusBlock) {
        this.rootView = rootView;
        this.fakeStfalconImage = fakeStfalconImage;
        this.mediaList = mediaList;
        this.statusBlock = statusBlock;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImageMediaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImageMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached; when attachToParent is true it is added with
        // parent.addView, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.fragment_image_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImageMediaBinding bind(@NonNull View rootView) {
        // On a missing view, breaks out with id holding that view's resource id.
        int id;
        // A break leaves id holding the first id whose lookup returned null; views after it are
        // not searched.
        missingId: {
            id = R.id.fakeStfalconImage;
            ImageView fakeStfalconImage = ViewBindings.findChildViewById(rootView, id);
            if (fakeStfalconImage == null) {
                break missingId;
            }

            id = R.id.mediaList;
            RecyclerView mediaList = ViewBindings.findChildViewById(rootView, id);
            if (mediaList == null) {
                break missingId;
            }

            id = R.id.statusBlock;
            // Found as a plain View because only its presence is checked here; its inner structure
            // is handled by the nested binding below.
            View statusBlock = ViewBindings.findChildViewById(rootView, id);
            if (statusBlock == null) {
                break missingId;
            }
            // ViewStatusBlockBinding.bind runs after all three lookups succeed, and anything it
            // throws passes out of this bind unchanged rather than through the missing-view
            // message below.
            ViewStatusBlockBinding binding_statusBlock = ViewStatusBlockBinding.bind(statusBlock);

            // The nested binding, not the raw statusBlock view, is stored, so the statusBlock
            // field gives typed access to that subtree.
            return new FragmentImageMediaBinding((FrameLayout) rootView, fakeStfalconImage,
                    mediaList, binding_statusBlock);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
