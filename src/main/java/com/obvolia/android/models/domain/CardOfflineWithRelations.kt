/*
 * Bundles a CardOfflineModel with an optional author UserModel, which defaults to null.
 */
package com.obvolia.android.models.domain

import com.obvolia.android.models.db.CardOfflineModel
import com.obvolia.android.models.db.UserModel

data class CardOfflineWithRelations(
    var card: CardOfflineModel = CardOfflineModel(),
    var author: UserModel? = null
)
