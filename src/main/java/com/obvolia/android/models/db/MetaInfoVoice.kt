/*
 * Voice metadata: a duration and a list of alternatives, passed between Android components as a
 * Parcelable.
 */
package com.obvolia.android.models.db

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MetaInfoVoice(
        var duration: Int? = 0,
        var alternatives: List<MetaInfoAlternative>? = null
): Parcelable
