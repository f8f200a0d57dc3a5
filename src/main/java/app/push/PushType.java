/*
 * Names the push notification kinds. Gson maps each wire string from @SerializedName to its
 * constant, so the JSON value, not the constant name, must match; with Gson, a string that matches
 * no entry deserializes to null. getEntries exposes the constants to Kotlin as an EnumEntries
 * list.
 */
package app.push;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

public enum PushType {
  
  @SerializedName("new_message")
  NEW_MESSAGE,
  @SerializedName("edit_card")
  EDIT_CARD,
  @SerializedName("edit_card_members")
  EDIT_CARD_MEMBERS,
  @SerializedName("accept_task")
  ACCEPT_TASK,
  @SerializedName("decline_task")
  DECLINE_TASK,
  @SerializedName("block_task")
  BLOCK_TASK,
  @SerializedName("unblock_task")
  UNBLOCK_TASK,
  @SerializedName("complete_task")
  COMPLETE_TASK,
  @SerializedName("approve_task")
  APPROVE_TASK,
  @SerializedName("reject_task")
  REJECT_TASK,
  @SerializedName("invite_to_card")
  INVITE_TO_CARD,
  @SerializedName("new_application")
  NEW_APPLICATION,
  @SerializedName("application_accepted")
  APPLICATION_ACCEPTED,
  /**
   * From here the wire names differ from the constant names; for example, push_due_date_today maps
   * to DUE_TASKS_TODAY. Change the string only when the incoming value changes.
   */
  @SerializedName("push_due_date_today")
  DUE_TASKS_TODAY,
  @SerializedName("push_due_date_today_tomorrow")
  DUE_TASKS_TODAY_TOMORROW,
  @SerializedName("push_due_date_tomorrow")
  DUE_TASKS_TOMORROW,
  @SerializedName("push_due_date_monday")
  DUE_TASKS_MONDAY,
  @SerializedName("push_due_date_today_monday")
  DUE_TASKS_TODAY_MONDAY,
  @SerializedName("push_attach")
  PUSH_ATTACH,
  @SerializedName("push_voice_message")
  PUSH_VOICE_MESSAGE,
  @SerializedName("push_card")
  PUSH_CARD,
  @SerializedName("push_forward")
  PUSH_FORWARD,
  @SerializedName("new_subtask_assignee")
  PUSH_NEW_SUBTASK,
  @SerializedName("subtask_complete")
  SUBTASK_COMPLETE,
  @SerializedName("all_subtasks_complete")
  ALL_SUBTASKS_COMPLETE;

  /**
   * Built once from values(), so getEntries returns the same list on every call, in declaration
   * order.
   */
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

  @NotNull
  public static EnumEntries<PushType> getEntries() {
    return $ENTRIES;
  }
}
