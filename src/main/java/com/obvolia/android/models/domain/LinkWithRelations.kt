/*
 * Bundles a link model with its optional card; Parcelize generates the Parcelable code so
 * instances can be written to a Parcel.
 */
package com.obvolia.android.models.domain

import android.os.Parcelable
import com.obvolia.android.models.db.CardModel
import com.obvolia.android.models.db.LinkModel
import kotlinx.parcelize.Parcelize

@Parcelize
data class LinkWithRelations(
    var linkModel: LinkModel = LinkModel(""),
    var card: CardModel? = null
) : Parcelable
