package app.push;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import ye.c_2;

/**
 * Annotation strings don't follow constant names; DUE_TASKS_TODAY carries "push_due_date_today",
 * for example. Renaming a constant leaves its string unchanged.
 */
public enum PushType {
  
  @c_2("new_message")
  NEW_MESSAGE,
  @c_2("edit_card")
  EDIT_CARD,
  @c_2("edit_card_members")
  EDIT_CARD_MEMBERS,
  @c_2("accept_task")
  ACCEPT_TASK,
  @c_2("decline_task")
  DECLINE_TASK,
  @c_2("block_task")
  BLOCK_TASK,
  @c_2("unblock_task")
  UNBLOCK_TASK,
  @c_2("complete_task")
  COMPLETE_TASK,
  @c_2("approve_task")
  APPROVE_TASK,
  @c_2("reject_task")
  REJECT_TASK,
  @c_2("invite_to_card")
  INVITE_TO_CARD,
  @c_2("new_application")
  NEW_APPLICATION,
  @c_2("application_accepted")
  APPLICATION_ACCEPTED,
  @c_2("push_due_date_today")
  DUE_TASKS_TODAY,
  @c_2("push_due_date_today_tomorrow")
  DUE_TASKS_TODAY_TOMORROW,
  @c_2("push_due_date_tomorrow")
  DUE_TASKS_TOMORROW,
  @c_2("push_due_date_monday")
  DUE_TASKS_MONDAY,
  @c_2("push_due_date_today_monday")
  DUE_TASKS_TODAY_MONDAY,
  @c_2("push_attach")
  PUSH_ATTACH,
  @c_2("push_voice_message")
  PUSH_VOICE_MESSAGE,
  @c_2("push_card")
  PUSH_CARD,
  @c_2("push_forward")
  PUSH_FORWARD,
  @c_2("new_subtask_assignee")
  PUSH_NEW_SUBTASK,
  @c_2("subtask_complete")
  SUBTASK_COMPLETE,
  @c_2("all_subtasks_complete")
  ALL_SUBTASKS_COMPLETE;

  /**
   * Built once from values() in declaration order, so reordering constants changes both entries
   * and ordinals.
   */
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  /**
   * Returns the same list on every call.
   */
  @NotNull
  public static EnumEntries<PushType> getEntries() {
    return $ENTRIES;
  }
}
