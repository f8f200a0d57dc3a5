package app.socket2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import ye.c_2;

/**
 * The c_2 strings are separate from the constant names. Renaming a constant leaves its string as
 * is, but editing a string changes it.
 */
public enum CommandType {
  @c_2("delete_chat")
  DELETE_CHAT,
  @c_2("create_chat")
  CREATE_CHAT,
  @c_2("edit_chat")
  EDIT_CHAT,
  @c_2("mute_chat")
  MUTE_CHAT,
  @c_2("new_message")
  NEW_MESSAGE,
  @c_2("update_message")
  UPDATE_MESSAGE,
  @c_2("read_message")
  READ_MESSAGE,
  @c_2("delete_message")
  DELETE_MESSAGE,
  @c_2("remove_from_chat")
  SYSTEM_MESSAGE_REMOVE_USER,
  @c_2("invite2chat")
  SYSTEM_MESSAGE_INVITE_USER,
  @c_2("evict_from_org")
  EVICT_ORG,
  @c_2("user_org_status_updated")
  USER_ORG_STATUS,
  @c_2("create_card")
  CREATE_CARD,
  @c_2("edit_card")
  EDIT_CARD,
  @c_2("like_card")
  CARD_LIKE,
  @c_2("invite2card")
  CARD_INVITE,
  @c_2("evict_from_card")
  CARD_EVICT,
  @c_2("change_card_members")
  CARD_CHANGE_MEMBERS,
  @c_2("archive_card")
  CARD_ARCHIVE,
  @c_2("read_card")
  CARD_READ,
  @c_2("close_card")
  CARD_CLOSE,
  @c_2("follow_card")
  CARD_FOLLOW,
  @c_2("bump_card")
  CARD_BUMP,
  @c_2("task_updated")
  TASK_UPDATED,
  @c_2("board_task_updated")
  BOARD_TASK_UPDATED,
  @c_2("board_task_removed")
  BOARD_TASK_REMOVED,
  @c_2("board_updated")
  BOARD_UPDATED,
  @c_2("component_updated")
  UPDATE_COMPONENT,
  @c_2("component_deleted")
  DELETE_COMPONENT,
  @c_2("group_updated")
  GROUP_UPDATED,
  @c_2("group_deleted")
  GROUP_DELETED,
  @c_2("user_group_status_updated")
  GROUP_MEMBER_STATUS,
  @c_2("project_updated")
  PROJECT_UPDATED,
  @c_2("edit_card_repeat")
  EDIT_CARD_REPEAT,
  /**
   * The only constant without a c_2 string.
   */
  UNKNOWN;

  @NotNull
  public static EnumEntries<CommandType> getEntries() {
    return entries;
  }

  /**
   * Filled once in the static block from values(), in declaration order. Reordering constants
   * reorders this list.
   */
  private static final EnumEntries<CommandType> entries;

  private CommandType() {
  }

  static {
    entries = EnumEntriesKt.enumEntries(CommandType.values());
  }
}
