/*
 * Declares member injection for the six fragments of the organization sign-up and questionnaire
 * flow, all under OrgCreateScope.
 */
package com.obvolia.android.dagger.orgcreate

import com.obvolia.android.dagger.OrgCreateScope
import com.obvolia.android.ui.login.questionnaire.OrgQuestionnaireFragment
import com.obvolia.android.ui.login.view.noorg.OrgApplyFillFragment
import com.obvolia.android.ui.login.view.noorg.OrgApplyLinkFragment
import com.obvolia.android.ui.login.view.noorg.OrgCreateFragment
import com.obvolia.android.ui.login.view.noorg.OrgPendingFragment
import com.obvolia.android.ui.login.view.noorg.OrgWelcomeFragment

@OrgCreateScope
interface OrgCreateComponent {
    /**
     * Overloads are resolved by the argument's static type, so a fragment passed as a supertype
     * gets only that supertype's members injected.
     */
    fun inject(fragment: OrgApplyLinkFragment)
    fun inject(fragment: OrgCreateFragment)
    fun inject(fragment: OrgApplyFillFragment)
    fun inject(fragment: OrgWelcomeFragment)
    fun inject(fragment: OrgPendingFragment)
    fun inject(fragment: OrgQuestionnaireFragment)
}
