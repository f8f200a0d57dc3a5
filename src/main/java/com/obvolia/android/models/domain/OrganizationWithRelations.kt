/*
 * Pairs an organization with an owner user that may be absent.
 */
package com.obvolia.android.models.domain

import com.obvolia.android.models.db.OrganizationModel
import com.obvolia.android.models.db.UserModel

data class OrganizationWithRelations(
    var organization: OrganizationModel,
    var owner: UserModel?
) {
    /**
     * The no-argument form uses a default organization model and a null owner.
     */
    constructor(): this(
        organization = OrganizationModel(),
        owner = null
    )
}
