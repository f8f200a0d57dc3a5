/*
 * Binds the views of the view_dashboard_steps layout: step views, strip views, task-count texts, a
 * status title and buttons for accepting, declining, delegating, changing status and unblocking.
 * inflate builds the tree and passes its root to bind, which resolves twenty-three ids in a fixed
 * order, stops at the first absent one and throws a NullPointerException naming it. The field
 * layout is not looked up; it is the root itself, so getRoot and layout return the same object.
 * Callers keep the returned instance and use its fields directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.obvolia.android.ui.views.DashboardStepView;
import com.obvolia.android.ui.views.TaskStatusView;

import net.obvolia.android.R;

public final class ViewDashboardStepsBinding implements ViewBinding {
  /**
   * Same object as layout below; both are set from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton accept;

  /**
   * accept and accept2 come from separate ids, and both must be present for bind to return.
   */
  @NonNull
  public final MaterialButton accept2;

  @NonNull
  public final ImageView blockIcon;

  @NonNull
  public final TextView blockedInProgressTasks;

  @NonNull
  public final TextView blockedToDoTasks;

  /**
   * Filled from the root cast, not from an id, so its presence is never checked and a missing view
   * can never be reported for it.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final MaterialButton decline;

  @NonNull
  public final MaterialButton declineShort;

  @NonNull
  public final TextView declinedNewTasks;

  @NonNull
  public final MaterialButton delegate;

  @NonNull
  public final DashboardStepView done;

  /**
   * The strip fields are plain View, so their lookups accept any view type.
   */
  @NonNull
  public final View doneStrip;

  @NonNull
  public final DashboardStepView inProgress;

  @NonNull
  public final View inProgressStrip;

  @NonNull
  public final DashboardStepView newTasks;

  @NonNull
  public final MaterialButton nextStatus;

  @NonNull
  public final DashboardStepView onReview;

  @NonNull
  public final View onReviewStrip;

  @NonNull
  public final MaterialButton previousStatus;

  @NonNull
  public final TextView rejectedOnReviewTasks;

  /**
   * Must be a TaskStatusView element, by the same typing rule as the step views.
   */
  @NonNull
  public final TaskStatusView taskStatusTitle;

  @NonNull
  public final DashboardStepView todo;

  @NonNull
  public final View todoStrip;

  @NonNull
  public final MaterialButton unblock;

  /**
   * Private; only bind creates an instance, and only after every lookup returned a view.
   */
  private ViewDashboardStepsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton accept, @NonNull MaterialButton accept2, @NonNull ImageView blockIcon,
      @NonNull TextView blockedInProgressTasks, @NonNull TextView blockedToDoTasks,
      @NonNull ConstraintLayout layout, @NonNull MaterialButton decline,
      @NonNull MaterialButton declineShort, @NonNull TextView declinedNewTasks,
      @NonNull MaterialButton delegate, @NonNull DashboardStepView done, @NonNull View doneStrip,
      @NonNull DashboardStepView inProgress, @NonNull View inProgressStrip,
      @NonNull DashboardStepView newTasks, @NonNull MaterialButton nextStatus,
      @NonNull DashboardStepView onReview, @NonNull View onReviewStrip,
      @NonNull MaterialButton previousStatus, @NonNull TextView rejectedOnReviewTasks,
      @NonNull TaskStatusView taskStatusTitle, @NonNull DashboardStepView todo,
      @NonNull View todoStrip, @NonNull MaterialButton unblock) {
    this.rootView = rootView;
    this.accept = accept;
    this.accept2 = accept2;
    this.blockIcon = blockIcon;
    this.blockedInProgressTasks = blockedInProgressTasks;
    this.blockedToDoTasks = blockedToDoTasks;
    this.layout = layout;
    this.decline = decline;
    this.declineShort = declineShort;
    this.declinedNewTasks = declinedNewTasks;
    this.delegate = delegate;
    this.done = done;
    this.doneStrip = doneStrip;
    this.inProgress = inProgress;
    this.inProgressStrip = inProgressStrip;
    this.newTasks = newTasks;
    this.nextStatus = nextStatus;
    this.onReview = onReview;
    this.onReviewStrip = onReviewStrip;
    this.previousStatus = previousStatus;
    this.rejectedOnReviewTasks = rejectedOnReviewTasks;
    this.taskStatusTitle = taskStatusTitle;
    this.todo = todo;
    this.todoStrip = todoStrip;
    this.unblock = unblock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardStepsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not converted to layout params until
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated ConstraintLayout instead of the
    // parent, which bind's casts depend on.
    View root = inflater.inflate(R.layout.view_dashboard_steps, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @SuppressWarnings("ResourceType")
  public static ViewDashboardStepsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before every search so that a break leaves the missing view's id in it; with
    // both decline and unblock absent, the search stops at decline and only that name is reported.
    missingId: {
      id = R.id.accept;
      MaterialButton accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.accept2;
      MaterialButton accept2 = ViewBindings.findChildViewById(rootView, id);
      if (accept2 == null) {
        break missingId;
      }

      id = R.id.block_icon;
      ImageView blockIcon = ViewBindings.findChildViewById(rootView, id);
      if (blockIcon == null) {
        break missingId;
      }

      id = R.id.blocked_in_progress_tasks;
      TextView blockedInProgressTasks = ViewBindings.findChildViewById(rootView, id);
      if (blockedInProgressTasks == null) {
        break missingId;
      }

      id = R.id.blocked_to_do_tasks;
      TextView blockedToDoTasks = ViewBindings.findChildViewById(rootView, id);
      if (blockedToDoTasks == null) {
        break missingId;
      }

      // The root is cast here, between the id lookups, so a root of another type fails with
      // ClassCastException once the first five lookups succeed, before decline is searched and
      // without the missing-view message.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.decline;
      MaterialButton decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.decline_short;
      MaterialButton declineShort = ViewBindings.findChildViewById(rootView, id);
      if (declineShort == null) {
        break missingId;
      }

      id = R.id.declined_new_tasks;
      TextView declinedNewTasks = ViewBindings.findChildViewById(rootView, id);
      if (declinedNewTasks == null) {
        break missingId;
      }

      id = R.id.delegate;
      MaterialButton delegate = ViewBindings.findChildViewById(rootView, id);
      if (delegate == null) {
        break missingId;
      }

      id = R.id.done;
      DashboardStepView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.done_strip;
      View doneStrip = ViewBindings.findChildViewById(rootView, id);
      if (doneStrip == null) {
        break missingId;
      }

      // findChildViewById returns null when no child has the id; that null is the only test, so a
      // view of the wrong type instead fails on assignment with a ClassCastException.
      id = R.id.in_progress;
      DashboardStepView inProgress = ViewBindings.findChildViewById(rootView, id);
      if (inProgress == null) {
        break missingId;
      }

      id = R.id.in_progress_strip;
      View inProgressStrip = ViewBindings.findChildViewById(rootView, id);
      if (inProgressStrip == null) {
        break missingId;
      }

      id = R.id.new_tasks;
      DashboardStepView newTasks = ViewBindings.findChildViewById(rootView, id);
      if (newTasks == null) {
        break missingId;
      }

      id = R.id.next_status;
      MaterialButton nextStatus = ViewBindings.findChildViewById(rootView, id);
      if (nextStatus == null) {
        break missingId;
      }

      id = R.id.on_review;
      DashboardStepView onReview = ViewBindings.findChildViewById(rootView, id);
      if (onReview == null) {
        break missingId;
      }

      id = R.id.on_review_strip;
      View onReviewStrip = ViewBindings.findChildViewById(rootView, id);
      if (onReviewStrip == null) {
        break missingId;
      }

      id = R.id.previous_status;
      MaterialButton previousStatus = ViewBindings.findChildViewById(rootView, id);
      if (previousStatus == null) {
        break missingId;
      }

      id = R.id.rejected_on_review_tasks;
      TextView rejectedOnReviewTasks = ViewBindings.findChildViewById(rootView, id);
      if (rejectedOnReviewTasks == null) {
        break missingId;
      }

      id = R.id.task_status_title;
      TaskStatusView taskStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (taskStatusTitle == null) {
        break missingId;
      }

      id = R.id.todo;
      DashboardStepView todo = ViewBindings.findChildViewById(rootView, id);
      if (todo == null) {
        break missingId;
      }

      id = R.id.todo_strip;
      View todoStrip = ViewBindings.findChildViewById(rootView, id);
      if (todoStrip == null) {
        break missingId;
      }

      // unblock is checked last, so its absence is reported only when every earlier id, including
      // all step and strip views, was found.
      id = R.id.unblock;
      MaterialButton unblock = ViewBindings.findChildViewById(rootView, id);
      if (unblock == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; rootView is cast a second time here
      // for the root field, giving the same object as layout.
      return new ViewDashboardStepsBinding((ConstraintLayout) rootView, accept, accept2, blockIcon,
          blockedInProgressTasks, blockedToDoTasks, layout, decline, declineShort,
          declinedNewTasks, delegate, done, doneStrip, inProgress, inProgressStrip, newTasks,
          nextStatus, onReview, onReviewStrip, previousStatus, rejectedOnReviewTasks,
          taskStatusTitle, todo, todoStrip, unblock);
    }
    // getResourceName turns the stored id into package:id/name text for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
