/*
 * Gives typed, final references to the views of the card detail layout, found by id, plus the
 * root. A caller either calls inflate, which builds the view tree from
 * R.layout.fragment_card_detail, optionally adds it to a parent and then hands the root to bind,
 * or calls bind directly on a tree it already has. bind looks up every id under the root in a
 * fixed order and builds the object only when all are found. Otherwise it throws a
 * NullPointerException naming the first id that was missing. The root must be a ConstraintLayout,
 * because bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.obvolia.android.ui.card.detail.subtask.EpicProgressView;
import com.obvolia.android.ui.views.CallToActionView;
import com.obvolia.android.ui.views.CheckInputView;
import com.obvolia.android.ui.views.DashboardStepsView;
import com.obvolia.android.ui.views.LinkTextView;
import com.obvolia.android.ui.views.ViewPagerFixed;
import com.obvolia.android.ui.views.VoteInputView;
import com.obvolia.android.ui.views.WarningPlank;
import com.obvolia.android.ui.views.aztec.AztecToolbar2;

import net.obvolia.android.R;

import org.wordpress.aztec.AztecText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable holders: every field is final and is set once by the private
 * constructor, which only bind calls, so after construction no field is null.
 */
public final class CardDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to ConstraintLayout by the cast there. It is held privately
   * and exposed only through getRoot, unlike the looked-up children, which are public.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton addComponent;

  public final TextView archiveAttribute;

  public final ImageView arrow;

  public final LinearLayout attachmentBlock;

  public final ImageView attachmentShimmer;

  public final RecyclerView attachments;

  public final TextView attachmentsSize;

  public final TextView author;

  public final View authorInfoOverlay;

  public final ImageView avatar;

  public final ConstraintLayout bottomActions;

  public final TextView chatsBadge;

  public final CheckInputView checkInput;

  public final RecyclerView componentsList;

  public final ComposeView composeView;

  public final CallToActionView ctaView;

  public final TextView date;

  /**
   * A ConstraintLayout Barrier is a helper view that takes its position from the edge of the views
   * it references in the layout. It draws nothing, yet bind still requires it to be present.
   */
  public final Barrier descriptionBarrier;

  public final AztecText descriptionEdit;

  public final ImageView descriptionEditGhost;

  public final LinkTextView descriptionText;

  public final EpicProgressView epicProgress;

  public final ImageView fakeStfalconImage;

  public final ImageView favoriteIcon;

  public final ViewPagerFixed gallery;

  public final ImageView imageView4;

  public final Barrier inputsBottomBarrier;

  /**
   * A ConstraintLayout Group: setting its visibility also sets the visibility of every view it
   * references in the layout, so toggling this one field can show or hide several views at once.
   */
  public final Group loadingGroup;

  public final View loadingOverlay;

  public final TextView membersCount;

  public final ImageView membersFirstAvatar;

  public final ImageView membersSecondAvatar;

  public final TextView membersTitle;

  public final TextView messages;

  public final ImageView messagesIcon;

  public final View messagesOverlay;

  public final ProgressBar progressBar;

  public final ImageView repeatsIcon;

  public final NestedScrollView scrollView;

  public final View separator;

  public final WarningPlank statusWarningPlank;

  public final DashboardStepsView steps;

  public final SwipeRefreshLayout swipeRefresh;

  public final TabLayout tabDots;

  public final AztecToolbar2 textToolbar;

  public final TextInputEditText titleView;

  public final MaterialToolbar toolbar;

  public final View view6;

  public final VoteInputView voteInput;

  /**
   * Parameters follow the same order as the fields and as the arguments in bind. Many share a type
   * (eleven ImageView and eight TextView parameters), so swapping two of them would still compile
   * and silently bind the wrong view; keep the three lists aligned when adding or removing a view.
   */
  private CardDetailBinding(ConstraintLayout rootView, MaterialButton addComponent,
      TextView archiveAttribute, ImageView arrow,
      LinearLayout attachmentBlock, ImageView attachmentShimmer,
      RecyclerView attachments, TextView attachmentsSize,
      TextView author, View authorInfoOverlay, ImageView avatar,
      ConstraintLayout bottomActions, TextView chatsBadge,
      CheckInputView checkInput, RecyclerView componentsList,
      ComposeView composeView, CallToActionView ctaView, TextView date,
      Barrier descriptionBarrier, AztecText descriptionEdit,
      ImageView descriptionEditGhost, LinkTextView descriptionText,
      EpicProgressView epicProgress, ImageView fakeStfalconImage,
      ImageView favoriteIcon, ViewPagerFixed gallery,
      ImageView imageView4, Barrier inputsBottomBarrier,
      Group loadingGroup, View loadingOverlay, TextView membersCount,
      ImageView membersFirstAvatar, ImageView membersSecondAvatar,
      TextView membersTitle, TextView messages, ImageView messagesIcon,
      View messagesOverlay, ProgressBar progressBar,
      ImageView repeatsIcon, NestedScrollView scrollView, View separator,
      WarningPlank statusWarningPlank, DashboardStepsView steps,
      SwipeRefreshLayout swipeRefresh, TabLayout tabDots,
      AztecToolbar2 textToolbar, TextInputEditText titleView,
      MaterialToolbar toolbar, View view6, VoteInputView voteInput) {
    // Plain assignments with no further checks, since bind has already rejected every null before
    // calling here.
    this.rootView = rootView;
    this.addComponent = addComponent;
    this.archiveAttribute = archiveAttribute;
    this.arrow = arrow;
    this.attachmentBlock = attachmentBlock;
    this.attachmentShimmer = attachmentShimmer;
    this.attachments = attachments;
    this.attachmentsSize = attachmentsSize;
    this.author = author;
    this.authorInfoOverlay = authorInfoOverlay;
    this.avatar = avatar;
    this.bottomActions = bottomActions;
    this.chatsBadge = chatsBadge;
    this.checkInput = checkInput;
    this.componentsList = componentsList;
    this.composeView = composeView;
    this.ctaView = ctaView;
    this.date = date;
    this.descriptionBarrier = descriptionBarrier;
    this.descriptionEdit = descriptionEdit;
    this.descriptionEditGhost = descriptionEditGhost;
    this.descriptionText = descriptionText;
    this.epicProgress = epicProgress;
    this.fakeStfalconImage = fakeStfalconImage;
    this.favoriteIcon = favoriteIcon;
    this.gallery = gallery;
    this.imageView4 = imageView4;
    this.inputsBottomBarrier = inputsBottomBarrier;
    this.loadingGroup = loadingGroup;
    this.loadingOverlay = loadingOverlay;
    this.membersCount = membersCount;
    this.membersFirstAvatar = membersFirstAvatar;
    this.membersSecondAvatar = membersSecondAvatar;
    this.membersTitle = membersTitle;
    this.messages = messages;
    this.messagesIcon = messagesIcon;
    this.messagesOverlay = messagesOverlay;
    this.progressBar = progressBar;
    this.repeatsIcon = repeatsIcon;
    this.scrollView = scrollView;
    this.separator = separator;
    this.statusWarningPlank = statusWarningPlank;
    this.steps = steps;
    this.swipeRefresh = swipeRefresh;
    this.tabDots = tabDots;
    this.textToolbar = textToolbar;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.view6 = view6;
    this.voteInput = voteInput;
  }

  /**
   * Returns the same object on every call, typed as ConstraintLayout so callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching. The root is then
   * inflated without a parent to resolve its layout_ attributes against, so they are not turned
   * into LayoutParams until it is added somewhere.
   */
  public static CardDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false, because the attaching step calls
   * addView on it. When parent is given, the inflater uses it to build layout parameters for the
   * root even though it does not attach it.
   */
  public static CardDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which is what
    // bind must receive for its cast and lookups. The attaching, if asked for, is done next with
    // addView.
    View root = inflater.inflate(R.layout.fragment_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a required view is missing, the root has already been
    // added to parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Builds the binding from an existing tree. Each lookup goes through
   * ViewBindings.findChildViewById, which searches the children of rootView by id; the result goes
   * into a typed local, and a null result breaks out of the labelled block. Only if all 49 lookups
   * succeed is the constructor reached. Otherwise control falls through to the code after the
   * block, which reports the id that failed.
   */
  public static CardDetailBinding bind(View rootView) {
    // Declared outside the block so that its last value survives the break. It is updated before
    // every lookup, so it still holds the id of the lookup that returned null. For example, if
    // add_component is found but archive_attribute is not, id equals R.id.archive_attribute after
    // the break and arrow is never searched.
    int id;
    // Leaves the block with the id of the first view that is not found.
    missingId: {
      // Lookups run in alphabetical order of the field names, and only the first missing view is
      // reported. When several are missing, each run names one, and the next appears only after
      // the earlier one is restored.
      id = R.id.add_component;
      // findChildViewById returns a generic type, so the assignment casts to the declared type at
      // this point. A view with this id but a different class fails here with ClassCastException,
      // not with the missing-view message.
      MaterialButton addComponent = ViewBindings.findChildViewById(rootView, id);
      if (addComponent == null) {
        break missingId;
      }

      id = R.id.archive_attribute;
      TextView archiveAttribute = ViewBindings.findChildViewById(rootView, id);
      if (archiveAttribute == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.attachment_block;
      LinearLayout attachmentBlock = ViewBindings.findChildViewById(rootView, id);
      if (attachmentBlock == null) {
        break missingId;
      }

      id = R.id.attachment_shimmer;
      ImageView attachmentShimmer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentShimmer == null) {
        break missingId;
      }

      id = R.id.attachments;
      RecyclerView attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }

      id = R.id.attachments_size;
      TextView attachmentsSize = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsSize == null) {
        break missingId;
      }

      id = R.id.author;
      TextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.author_info_overlay;
      View authorInfoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (authorInfoOverlay == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bottom_actions;
      ConstraintLayout bottomActions = ViewBindings.findChildViewById(rootView, id);
      if (bottomActions == null) {
        break missingId;
      }

      id = R.id.chats_badge;
      TextView chatsBadge = ViewBindings.findChildViewById(rootView, id);
      if (chatsBadge == null) {
        break missingId;
      }

      id = R.id.check_input;
      CheckInputView checkInput = ViewBindings.findChildViewById(rootView, id);
      if (checkInput == null) {
        break missingId;
      }

      id = R.id.components_list;
      RecyclerView componentsList = ViewBindings.findChildViewById(rootView, id);
      if (componentsList == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.cta_view;
      CallToActionView ctaView = ViewBindings.findChildViewById(rootView, id);
      if (ctaView == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description_barrier;
      Barrier descriptionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (descriptionBarrier == null) {
        break missingId;
      }

      id = R.id.description_edit;
      AztecText descriptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEdit == null) {
        break missingId;
      }

      id = R.id.description_edit_ghost;
      ImageView descriptionEditGhost = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditGhost == null) {
        break missingId;
      }

      id = R.id.description_text;
      LinkTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.epic_progress;
      EpicProgressView epicProgress = ViewBindings.findChildViewById(rootView, id);
      if (epicProgress == null) {
        break missingId;
      }

      id = R.id.fake_stfalcon_image;
      ImageView fakeStfalconImage = ViewBindings.findChildViewById(rootView, id);
      if (fakeStfalconImage == null) {
        break missingId;
      }

      id = R.id.favorite_icon;
      ImageView favoriteIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteIcon == null) {
        break missingId;
      }

      id = R.id.gallery;
      ViewPagerFixed gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.image_view_4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.inputs_bottom_barrier;
      Barrier inputsBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (inputsBottomBarrier == null) {
        break missingId;
      }

      id = R.id.loading_group;
      Group loadingGroup = ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loading_overlay;
      View loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.members_count;
      TextView membersCount = ViewBindings.findChildViewById(rootView, id);
      if (membersCount == null) {
        break missingId;
      }

      id = R.id.members_first_avatar;
      ImageView membersFirstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (membersFirstAvatar == null) {
        break missingId;
      }

      id = R.id.members_second_avatar;
      ImageView membersSecondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (membersSecondAvatar == null) {
        break missingId;
      }

      id = R.id.members_title;
      TextView membersTitle = ViewBindings.findChildViewById(rootView, id);
      if (membersTitle == null) {
        break missingId;
      }

      id = R.id.messages;
      TextView messages = ViewBindings.findChildViewById(rootView, id);
      if (messages == null) {
        break missingId;
      }

      id = R.id.messages_icon;
      ImageView messagesIcon = ViewBindings.findChildViewById(rootView, id);
      if (messagesIcon == null) {
        break missingId;
      }

      id = R.id.messages_overlay;
      View messagesOverlay = ViewBindings.findChildViewById(rootView, id);
      if (messagesOverlay == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.repeats_icon;
      ImageView repeatsIcon = ViewBindings.findChildViewById(rootView, id);
      if (repeatsIcon == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.status_warning_plank;
      WarningPlank statusWarningPlank = ViewBindings.findChildViewById(rootView, id);
      if (statusWarningPlank == null) {
        break missingId;
      }

      id = R.id.steps;
      DashboardStepsView steps = ViewBindings.findChildViewById(rootView, id);
      if (steps == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tab_dots;
      TabLayout tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.text_toolbar;
      AztecToolbar2 textToolbar = ViewBindings.findChildViewById(rootView, id);
      if (textToolbar == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextInputEditText titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.vote_input;
      VoteInputView voteInput = ViewBindings.findChildViewById(rootView, id);
      if (voteInput == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null. The cast requires rootView itself to be a
      // ConstraintLayout; a root of another class throws ClassCastException instead of the
      // missing-view exception. Arguments must stay in constructor order.
      return new CardDetailBinding((ConstraintLayout) rootView, addComponent, archiveAttribute,
          arrow, attachmentBlock, attachmentShimmer, attachments, attachmentsSize, author,
          authorInfoOverlay, avatar, bottomActions, chatsBadge, checkInput, componentsList,
          composeView, ctaView, date, descriptionBarrier, descriptionEdit, descriptionEditGhost,
          descriptionText, epicProgress, fakeStfalconImage, favoriteIcon, gallery, imageView4,
          inputsBottomBarrier, loadingGroup, loadingOverlay, membersCount, membersFirstAvatar,
          membersSecondAvatar, membersTitle, messages, messagesIcon, messagesOverlay, progressBar,
          repeatsIcon, scrollView, separator, statusWarningPlank, steps, swipeRefresh, tabDots,
          textToolbar, titleView, toolbar, view6, voteInput);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so a missing
    // vote_input view produces a message ending in id/vote_input rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means a caller either gets a binding with every
    // field set or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
