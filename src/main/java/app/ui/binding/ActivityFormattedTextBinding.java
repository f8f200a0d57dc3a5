/*
 * Holds typed references to the views of the activity_formatted_text layout: a LinearLayout root
 * with an AztecText editor, an AztecToolbar2 and a MaterialToolbar. Both inflate overloads inflate
 * the layout and hand the root to bind. bind looks up each child by ID and builds the binding only
 * when all three are found. A missing child ends in a NullPointerException naming its resource, so
 * a returned instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.obvolia.android.ui.views.aztec.AztecToolbar2;
import org.wordpress.aztec.AztecText;

import net.obvolia.android.R;

/**
 * Binding for activity_formatted_text, whose root is a LinearLayout.
 */
public final class ActivityFormattedTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under R.id.text_editor; the field is public and final, so callers use it directly
   * instead of calling findViewById.
   */
  @NonNull
  public final AztecText textEditor;

  @NonNull
  public final AztecToolbar2 textToolbar;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityFormattedTextBinding(@NonNull LinearLayout rootView,
      @NonNull AztecText textEditor, @NonNull AztecToolbar2 textToolbar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.textEditor = textEditor;
    this.textToolbar = textToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFormattedTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout params have no parent to be built from, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFormattedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the parent's LayoutParams for the root while attaching is
    // done by hand below; attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_formatted_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFormattedTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run editor, text toolbar, toolbar, and id always holds the ID last tried, so a break
    // leaves the first missing one. If text_editor is found but text_toolbar is not, id stays
    // R.id.text_toolbar and the message names it.
    missingId: {
      id = R.id.text_editor;
      AztecText textEditor = ViewBindings.findChildViewById(rootView, id);
      if (textEditor == null) {
        break missingId;
      }

      id = R.id.text_toolbar;
      AztecToolbar2 textToolbar = ViewBindings.findChildViewById(rootView, id);
      if (textToolbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, for example
      // when bind is handed a view from another layout.
      return new ActivityFormattedTextBinding((LinearLayout) rootView, textEditor, textToolbar,
          toolbar);
    }
    // getResourceName turns the int ID into its full package, type and entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
