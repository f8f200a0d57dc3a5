/*
 * Shows one board's kanban fragment and opens card screens from it, with the board id taken from
 * the intent. The board's component injects this activity in one of two ways: through Moxy's
 * presenter provider on first creation, or directly in onCreate when the activity is restored. The
 * navigator is attached only between onResume and onPause.
 */
package com.obvolia.android.ui.kanban.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.emoji.model.BaseActivity
import app.cards4.Card as CardState
import com.obvolia.android.dagger.ComponentManager
import app.ui.binding.ActivityKanbanBinding
import com.obvolia.android.ui.card.detail.CardActivity
import com.obvolia.android.ui.kanban.fragment.KanbanFragment
import javax.inject.Inject
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ru.terrakok.cicerone.NavigatorHolder
import app.navigation2.SlideTransitionNavigator
import net.obvolia.android.R
import by.kirich1409.viewbindingdelegate.viewBinding

class KanbanActivity : BaseActivity(R.layout.activity_kanban), KanbanActivityView {

    companion object {

        fun createIntent(context: Context, spaceId: Long): Intent =
            Intent(context, KanbanActivity::class.java).apply {
                // The id is stored under board_id, so the value passed as spaceId is what boardId
                // later reads, and a missing extra gives 0.
                putExtra("board_id", spaceId)
            }

    }

    private val binding: ActivityKanbanBinding by viewBinding(ActivityKanbanBinding::bind)

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    /**
     * Lazy, so the intent is read once on first use, which is the component lookup during
     * injection.
     */
    private val boardId: Long by lazy {
        intent.getLongExtra("board_id", 0)
    }

    @InjectPresenter
    lateinit var presenter: KanbanActivityPresenter

    private val navigator = object : SlideTransitionNavigator(this, R.id.container) {
        override fun createFragment(key: String?, data: Any?): Fragment? {
            return when (key) {
                "KANBAN_FRAGMENT" -> KanbanFragment.newInstance(data as Long)
                else -> super.createFragment(key, data)
            }
        }

        override fun createIntent(context: Context, key: String?, data: Any?): Intent? {
            return when (key) {
                "CARD_ACTIVITY" -> CardActivity.newIntentForCardState(context, data as CardState)
                else -> super.createIntent(context, key, data)
            }
        }
    }

    // Injection fills the presenter field before Moxy takes it.
    @ProvidePresenter
    fun injectPresenter(): KanbanActivityPresenter {
        // Moxy calls this only when it creates a new presenter during super.onCreate on first
        // launch, and that injection also fills navigatorHolder before onResume uses it.
        ComponentManager.instance()
            .getKanbanComponent(boardId)
            .inject(this)
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // A retained presenter is not provided again, so the fields are injected here on
        // recreation.
        if (savedInstanceState != null) {
            ComponentManager.instance()
                .getKanbanComponent(boardId)
                .inject(this)
        }
        super.onCreate(savedInstanceState)
        // Only the first launch adds the fragment, because a restored activity already has it in
        // its fragment stack.
        if (savedInstanceState == null) {
            navigator.navigateTo("KANBAN_FRAGMENT", boardId)
        }
    }

    override fun onPause() {
        super.onPause()
        navigatorHolder.removeNavigator()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(navigator)
    }
}
