/*
 * Skill record with an id and title, made Parcelable by @Parcelize; TABLE_NAME names its database
 * table.
 */
package com.obvolia.android.models.db

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SkillModel(var id:Long = 0, var title: String = "") : Parcelable {
  companion object {
    const val TABLE_NAME = "skills"
  }
}
