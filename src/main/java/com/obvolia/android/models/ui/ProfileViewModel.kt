/*
 * Holds a full profile, whether it has media, the user's score and its groups with members as one
 * value.
 */
package com.obvolia.android.models.ui

import com.obvolia.android.models.db.Score
import com.obvolia.android.models.domain.FullProfile
import com.obvolia.android.models.domain.GroupWithMembers

data class ProfileViewModel(
    val profile: FullProfile,
    val hasMedia: Boolean,
    val userScore: Score.UserScore,
    val groups: List<GroupWithMembers>,
)
