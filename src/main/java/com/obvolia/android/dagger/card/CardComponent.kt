/*
 * Activity-scoped Dagger subcomponent for the card detail screens, sheets and dialogs, built from
 * CardModule. A Builder must receive the card id before build(), and that id then becomes
 * available to any binding in this graph as an @CardId Long. Because the id is fixed per instance,
 * showing a different card needs a new CardComponent, while activity-scoped interactors from
 * CardModule are shared by every fragment, dialog and presenter injected through the same
 * instance.
 */
package com.obvolia.android.dagger.card

import app.ixvirix.ExecutionPickerSheet
import repeat.picker.RepeatPickerSheet
import app.card2.CardDetailsBottomSheet
import app.ui.dates.GalleRio
import com.obvolia.android.dagger.ActivityScope
import com.obvolia.android.dagger.CardId
import com.obvolia.android.ui.card.detail.CardDetailFragment
import com.obvolia.android.ui.card.detail.LocalCardAttachmentPresenter
import com.obvolia.android.ui.card.detail.zaldania.ZaldaNiaDialogFragment
import com.obvolia.android.ui.card.detail.blockreason.BlockReasonDialogFragment
import com.obvolia.android.ui.card.detail.components.check.CheckOptionDetailFragment
import com.obvolia.android.ui.card.detail.components.vote.VoteOptionDetailFragment
import com.obvolia.android.ui.card.detail.likes.CardLikesFragment
import com.obvolia.android.ui.card.detail.members.PrineTraFragment
import com.obvolia.android.ui.card.detail.members.choose.CardRendaNexFragment
import com.obvolia.android.ui.card.detail.members.choose.CardRendaNexTabsFragment
import com.obvolia.android.ui.card.detail.members.followers.CardFollowersFragment
import com.obvolia.android.ui.card.detail.offline.CardDetailOfflineFragment
import com.obvolia.android.ui.card.detail.selectassignee.TaskSelectAssigneeFragment
import com.obvolia.android.ui.card.detail.selectassignee.dialog.SubTaskSelectAssigneeFragment2
import com.obvolia.android.ui.card.detail.selectkanban.TaskSelectKanbanFragment
import com.obvolia.android.ui.card.detail.statuspicker.StatusPickerDialogFragment
import com.obvolia.android.ui.card.detail.subtask.create.SubtaskCreateFragment
import com.obvolia.android.ui.card.detail.subtask.detail.SubtaskDetailFragment
import com.obvolia.android.ui.common.formatting.FormattedTextActivity
import dagger.BindsInstance
import dagger.Subcomponent

@ActivityScope
@Subcomponent(
    modules = [
        CardModule::class,
    ]

)
interface CardComponent {

    /**
     * Member injection covers only the declared parameter type, so a subclass of any of these
     * needs its own overload for its own fields to be filled.
     */
    fun inject(fragment: GalleRio)

    fun inject(fragment: CardDetailFragment)
    /**
     * A presenter rather than a view is injected here, so it receives the same activity-scoped
     * instances as the fragments.
     */
    fun inject(presenter: LocalCardAttachmentPresenter)
    fun inject(viewImpl: ZaldaNiaDialogFragment)
    fun inject(viewImpl: BlockReasonDialogFragment)
    fun inject(viewImpl: CheckOptionDetailFragment)
    fun inject(viewImpl: VoteOptionDetailFragment)

    fun inject(viewImpl: CardLikesFragment)

    fun inject(viewImpl: PrineTraFragment)
    fun inject(viewImpl: CardRendaNexFragment)
    fun inject(viewImpl: CardRendaNexTabsFragment)

    fun inject(viewImpl: CardFollowersFragment)

    fun inject(viewImpl: CardDetailOfflineFragment)

    fun inject(viewImpl: TaskSelectAssigneeFragment)
    fun inject(viewImpl: SubTaskSelectAssigneeFragment2)

    fun inject(viewImpl: TaskSelectKanbanFragment)

    fun inject(viewImpl: StatusPickerDialogFragment)

    fun inject(viewImpl: SubtaskCreateFragment)
    fun inject(viewImpl: SubtaskDetailFragment)

    fun inject(activity: FormattedTextActivity)

    fun inject(fragment: RepeatPickerSheet)
    fun inject(fragment: ExecutionPickerSheet)
    fun inject(fragment: CardDetailsBottomSheet)

    @Subcomponent.Builder
    interface Builder {
        // Generated builders reject build() with an IllegalStateException when this required
        // instance was never supplied.
        @BindsInstance
        fun cardId(@CardId id: Long): Builder

        // Returns a fresh component on each call, with its own set of activity-scoped instances.
        fun build(): CardComponent
    }
}
