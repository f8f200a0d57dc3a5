/*
 * Hosts a card's screens in one container. It reads the card from the launching intent and, on
 * first creation, opens an online or offline detail screen. It maps named screens to fragments or
 * to other activities. Injection and the per-card component come before super.onCreate, and that
 * component is cleared only when the activity finishes. The router is attached to the navigator
 * holder between onResume and onPause. An intent with no usable card id is routed by its link path
 * to the main screen, the invite-link screen or a payment flow.
 */
package com.obvolia.android.ui.card.detail

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import app.emoji.model.BaseActivity
import app.cards4.Card
import app.chat.viewstate.ChatNavigationData
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.mySpaceComponent
import com.obvolia.android.ui.card.detail.components.check.CheckOptionDetailFragment
import com.obvolia.android.ui.card.detail.components.vote.VoteOptionDetailFragment
import com.obvolia.android.ui.card.detail.likes.CardLikesFragment
import com.obvolia.android.ui.card.detail.members.PrineTraTabsFragment
import com.obvolia.android.ui.card.detail.members.choose.CardRendaNexTabsFragment
import com.obvolia.android.ui.card.detail.offline.CardDetailOfflineFragment
import com.obvolia.android.ui.card.detail.selectassignee.TaskSelectAssigneeFragment
import com.obvolia.android.ui.card.detail.selectkanban.TaskSelectKanbanFragment
import com.obvolia.android.ui.chat.view.ChatActivity
import com.obvolia.android.ui.kanban.activity.KanbanActivity
import com.obvolia.android.ui.profile.ProfileActivity
import com.obvolia.android.ui.videoplayer.PlayerActivity
import com.obvolia.android.ui.videoplayer.PlayerFragment
import app.ui.binding.ActivityFragmentBinding
import app.extensions.showToastText
import javax.inject.Inject
import app.links.MessageLinkRepository.CardLinkParser
import moxy.presenter.InjectPresenter
import ru.terrakok.cicerone.NavigatorHolder
import app.navigation2.SlideTransitionNavigator
import net.obvolia.android.R
import app.ui.tabs.MainTab
import by.kirich1409.viewbindingdelegate.viewBinding
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.internal.findRootView

class CardActivity : BaseActivity(R.layout.activity_fragment), ICardView {

    companion object Launcher {

        fun newIntentForCardState(context: Context, card: Card): Intent =
            Intent(context, CardActivity::class.java).putExtra("CARD_STATE", card)

        fun newIntentForCardId(context: Context, cardId: Long) =
            Intent(context, CardActivity::class.java)
                .setAction(Intent.ACTION_VIEW)
                .putExtra("CARD_ID", cardId)

        /** The launcher shortcuts open a card by its id under this name. */
        fun newIntent(context: Context, cardId: Long) = newIntentForCardId(context, cardId)
    }

    @Inject
    @InjectPresenter
    lateinit var presenter: CardPresenter

    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    private val binding: ActivityFragmentBinding by viewBinding(emptyVbCallback()) { activity: ComponentActivity ->
        ActivityFragmentBinding.bind(findRootView(activity))
    }

    /**
     * Worked out on every read. A CARD_ID extra wins; otherwise the id is parsed from the intent's
     * data link; otherwise it is 0. A link that yields no id also gives 0, which openCardDetail
     * takes to mean there is no card.
     */
    private val cardId: Long
        get() {
            return when {
                intent.hasExtra("CARD_ID") ->
                    intent.getLongExtra("CARD_ID", 0L)

                intent.data != null -> {
                    val uri = intent.data!!.toString()
                    val firstStringFragment = CardLinkParser.parseCardId(uri) ?: 0L
                    firstStringFragment
                }
                else -> 0L
            }
        }

    /**
     * Recomputed on each access, so with no CARD_STATE extra every read builds a fresh OnlineCard
     * for cardId. An extra that is not a Card falls back the same way.
     */
    private val cardState: Card
        get() =
            intent.getSerializableExtra("CARD_STATE") as? Card ?: Card.OnlineCard(cardId)

    /**
     * Screen names not matched in either when are passed on to the base navigator's own handling.
     */
    private val router = object : SlideTransitionNavigator(this, R.id.container) {
        // Back and Save on a screen over the card (its members, their picker, an assignee) return
        // to the one under it.
        override val finishGoesBack = true

        override fun createFragment(screen: String?, data: Any?): Fragment? = when (screen) {
            "CARD_DETAIL_FRAGMENT" -> CardDetailFragment.newInstance(data as Card)
            "CARD_DETAIL_OFFLINE_FRAGMENT" -> CardDetailOfflineFragment.newInstance(data as Card)
            "CARD_MEMBERS_TABS_FRAGMENT" -> {
                // The cast is unchecked, so callers must pass a Pair of an Int and a Long in that
                // order.
                data as Pair<Int, Long>
                PrineTraTabsFragment.newInstance(data.first, data.second)
            }
            "CARD_TASK_SELECT_ASSIGNEE_FRAGMENT" -> TaskSelectAssigneeFragment.newInstance(data as Long)
            "CARD_TASK_SELECT_KANBAN_FRAGMENT" -> TaskSelectKanbanFragment.newInstance(data as Long)
            "CARD_CHOOSE_MEMBERS_FRAGMENT" -> CardRendaNexTabsFragment.newInstance(data as Long)
            "CARD_LIKES_FRAGMENT" -> CardLikesFragment.newInstance(data as Long)
            "CHECK_OPTION_DETAIL_FRAGMENT" -> {
                // The first element is the option id and the second is the card id, the same as in
                // the vote branch below.
                data as Pair<Long, Long>
                CheckOptionDetailFragment.newInstance(optionId = data.first, cardId = data.second)
            }
            "VOTE_OPTION_DETAIL_FRAGMENT" -> {
                data as Pair<Long, Long>
                VoteOptionDetailFragment.newInstance(optionId = data.first, cardId = data.second)
            }
            else -> super.createFragment(screen, data)
        }

        override fun createIntent(context: Context, screen: String?, data: Any?): Intent? = when (screen) {
            "PLAYER_ACTIVITY" -> PlayerActivity.createIntent(context, data as PlayerFragment.SourceType)
            "PROFILE_ACTIVITY" -> ProfileActivity.newIntent(context, data as Long)
            "CHAT_ACTIVITY" -> ChatActivity.createDataIntent(context, data as ChatNavigationData)
            "KANBAN_ACTIVITY" -> KanbanActivity.createIntent(context, data as Long)
            else -> super.createIntent(context, screen, data)
        }
    }

    /**
     * Returns the injected field, so it gives a usable presenter only after inject(this) has run
     * in onCreate.
     */
    fun createPresenter(): CardPresenter = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenter and navigatorHolder are set before
        // the base class runs.
        ComponentManager.instance().mySpaceComponent.inject(this)
        // Called with the card's id only for its effect; the returned value is discarded.
        ComponentManager.instance().getCardComponent(cardState.id)
        super.onCreate(savedInstanceState)

        // Runs only on a fresh start; after recreation the fragment manager restores the screen
        // that was already shown.
        if (savedInstanceState == null) {
            when (cardState) {
                is Card.OfflineCard -> router.navigateTo("CARD_DETAIL_OFFLINE_FRAGMENT", cardState)
                is Card.OnlineCard -> {
                    openCardDetail()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a real finish releases the card component, so a destroy caused by a configuration
        // change keeps it for the recreated activity.
        if (isFinishing) ComponentManager.instance().clearCardComponent(cardState.id)
    }

    override fun onPause() {
        super.onPause()
        // Detaching here keeps the holder from driving this activity's fragments while it is not
        // in the foreground.
        navigatorHolder.removeNavigator()
    }

    override fun onResume() {
        super.onResume()
        navigatorHolder.setNavigator(router)
    }

    override fun showToast(message: String) {
        showToastText(message = message)
    }

    private fun handleIntentData() {
        val data = intent.data
        if (data != null) {
            routeDeepLink(data)
        }
    }

    private fun routeDeepLink(uri: Uri) {
        // Takes the first query parameter whose text contains "link" and strips "link=". For
        // example, ?a=1&link=company_invite_link_x gives company_invite_link_x. With no query or
        // no such parameter, needle is "".
        val needle = uri.query?.split("&")?.firstOrNull {
            it.contains("link")
        }?.replace("link=", "") ?: ""

        // A null path becomes the text "null", which matches none of the checks below, so the link
        // opens the chats tab.
        val uriString = "" + uri.path

        // The path checks run first, so a link that matches both tasks/week and the invite needle
        // opens the main screen on the cards tab.
        val tab = when {
            uriString.contains("tasks/week") -> MainTab.CARDS
            uriString.contains("space/profile") -> MainTab.MY
            needle.contains("company_invite_link") -> {
                router.navigateTo("ORG_INVITE_LINK_ACTIVITY", false)
                return
            }
            uriString.contains("redirect_to_payment") -> {
                redirectToPayment(uriString)
                return
            }
            else -> MainTab.CHATS
        }
        router.navigateTo("MAIN_ACTIVITY", tab)
    }

    // Path segments: index 2 holds the sum, index 4 an optional coupon
    private fun redirectToPayment(uriString: String) {
        // A leading "/" gives an empty first field. For example, /redirect_to_payment/500/x/SALE
        // splits into "", "redirect_to_payment", "500", "x", "SALE", so sum is 500 and coupon is
        // &coupon=SALE.
        val fields = uriString.split("/")
        // A path with fewer than four fields opens the chats tab instead of a payment.
        if (fields.size < 4) {
            router.navigateTo("MAIN_ACTIVITY", MainTab.CHATS)
            return
        }
        val sum = fields[2]
        val coupon = if (fields.size >= 5) {
            "&coupon=${fields[4]}"
        } else ""

        // coupon is passed either as a ready-made query fragment or as an empty string.
        presenter.loadPaymentToken(sum, coupon)
    }

    private fun openCardDetail() {
        when {
            // A non-zero id opens the online detail screen. An id of 0 means neither the extras
            // nor the link gave a card, so the intent's data is routed as a deep link instead.
            cardState.id != 0L -> router.navigateTo("CARD_DETAIL_FRAGMENT", cardState)
            else -> handleIntentData()
        }
    }
}
