/*
 * Lists account states along with the string each is serialized under.
 */
package com.obvolia.android.models.db

import com.google.gson.annotations.SerializedName as ColumnName

enum class UserStatus {
  @ColumnName("active")
  ACTIVE,

  @ColumnName("deleted")
  DELETED,

  @ColumnName("need_fill_profile")
  NEED_FILL
}
