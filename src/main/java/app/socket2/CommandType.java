/*
 * Lists command kinds that Gson maps to and from the string in each SerializedName annotation, so
 * a JSON value holding a listed string becomes the matching constant. Gson reads and writes
 * UNKNOWN by its constant name, and a string matching no name is read as null, not as UNKNOWN.
 * getEntries exposes the constants in declaration order as a Kotlin EnumEntries list built once.
 */
package app.socket2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import com.google.gson.annotations.SerializedName;

/**
 * The SerializedName strings are separate from the constant names. Renaming a constant leaves its string as
 * is, but editing a string changes it.
 */
public enum CommandType {
  /**
   * Gson matches these strings exactly, so case and spelling must equal what the other side sends.
   */
  @SerializedName("delete_chat")
  DELETE_CHAT,
  @SerializedName("create_chat")
  CREATE_CHAT,
  @SerializedName("edit_chat")
  EDIT_CHAT,
  @SerializedName("mute_chat")
  MUTE_CHAT,
  @SerializedName("new_message")
  NEW_MESSAGE,
  @SerializedName("update_message")
  UPDATE_MESSAGE,
  @SerializedName("read_message")
  READ_MESSAGE,
  @SerializedName("delete_message")
  DELETE_MESSAGE,
  @SerializedName("remove_from_chat")
  SYSTEM_MESSAGE_REMOVE_USER,
  @SerializedName("invite2chat")
  SYSTEM_MESSAGE_INVITE_USER,
  @SerializedName("evict_from_org")
  EVICT_ORG,
  @SerializedName("user_org_status_updated")
  USER_ORG_STATUS,
  @SerializedName("create_card")
  CREATE_CARD,
  @SerializedName("edit_card")
  EDIT_CARD,
  @SerializedName("like_card")
  CARD_LIKE,
  @SerializedName("invite2card")
  CARD_INVITE,
  @SerializedName("evict_from_card")
  CARD_EVICT,
  @SerializedName("change_card_members")
  CARD_CHANGE_MEMBERS,
  @SerializedName("archive_card")
  CARD_ARCHIVE,
  @SerializedName("read_card")
  CARD_READ,
  @SerializedName("close_card")
  CARD_CLOSE,
  @SerializedName("follow_card")
  CARD_FOLLOW,
  @SerializedName("bump_card")
  CARD_BUMP,
  @SerializedName("task_updated")
  TASK_UPDATED,
  @SerializedName("board_task_updated")
  BOARD_TASK_UPDATED,
  @SerializedName("board_task_removed")
  BOARD_TASK_REMOVED,
  @SerializedName("board_updated")
  BOARD_UPDATED,
  @SerializedName("component_updated")
  UPDATE_COMPONENT,
  @SerializedName("component_deleted")
  DELETE_COMPONENT,
  @SerializedName("group_updated")
  GROUP_UPDATED,
  @SerializedName("group_deleted")
  GROUP_DELETED,
  @SerializedName("user_group_status_updated")
  GROUP_MEMBER_STATUS,
  @SerializedName("project_updated")
  PROJECT_UPDATED,
  @SerializedName("edit_card_repeat")
  EDIT_CARD_REPEAT,
  /**
   * The only constant without a SerializedName string.
   */
  UNKNOWN;

  @NotNull
  public static EnumEntries<CommandType> getEntries() {
    return entries;
  }

  /**
   * Static initializers run in textual order after the constants, so values() in the static block
   * already sees every constant.
   */
  private static final EnumEntries<CommandType> entries;

  private CommandType() {
  }

  static {
    entries = EnumEntriesKt.enumEntries(CommandType.values());
  }
}
