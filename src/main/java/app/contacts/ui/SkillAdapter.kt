/*
 * Builds the skill list adapter with three row types. Found skills report a SkillModel, the
 * add-skill row calls a no-argument callback, and the not-found row takes no callback.
 */
package app.contacts.ui

import app.adapter.model.ListUpdateAdapter
import com.obvolia.android.models.db.SkillModel

class SkillAdapter(
    onSkillClickListener: (SkillModel) -> Unit,
    onNewSkillClickListener: () -> Unit
) : ListUpdateAdapter() {

    init {
        delegatesManager.addDelegate(SkillDelegate(onSkillClickListener))
        delegatesManager.addDelegate(NewSkillDelegate(onNewSkillClickListener))
        delegatesManager.addDelegate(NotFoundSkillDelegate())
    }
}
