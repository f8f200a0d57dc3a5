/*
 * Hosts the main tabbed screen: a bottom bar plus one child fragment per tab inside
 * R.id.container. Tabs are switched by showing the chosen fragment and hiding the previous one,
 * not by replacing it. Bar clicks become actions sent to a Moxy MainPagerPresenter, and the view
 * calls for tab change, badge counts and update warnings land in the IMainView overrides here. The
 * starting tab comes from the arguments set by newInstance, but a tab the presenter already holds
 * takes precedence when the view is built.
 */
package com.obvolia.android.ui.main.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.emoji.model.MainMenuListener
import com.obvolia.android.dagger.ComponentManager
import com.obvolia.android.dagger.networkComponent
import app.ui.binding.FragmentPagerBinding
import app.ui.tabs.MainTab as MainFragmentTabs
import com.obvolia.android.ui.main.presenter.MainPagerPresenter
import app.dialogs.DialogFactory
import app.extensions.ViewBindingProperty
import app.extensions.initView
import app.extensions.showDialog
import app.extensions.withArguments
import app.main.compose.CountersData
import app.main.compose.MainPagerComposables
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import net.obvolia.android.R
import app.attachments2.isPlayStoreInstalled

class MainPagerFragment : BaseMainFragment(R.layout.fragment_pager), IMainView, MainMenuListener {

    private val binding by ViewBindingProperty(FragmentPagerBinding::bind)

    /**
     * Read from the arguments on each access. A fragment created without newInstance has no
     * ARG_TAB, and the cast then throws.
     */
    private val tab: MainFragmentTabs
    	get() = arguments?.getSerializable(ARG_TAB) as MainFragmentTabs
    @InjectPresenter
    lateinit var presenter: MainPagerPresenter

    /**
     * The tab fragment currently shown, kept so the next switch can hide it; it stays null until
     * the first switch.
     */
    private var contentFragment: Fragment? = null

    override fun onClose() {
        presenter.openMainMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Drop child fragments restored by the system; tabs are re-added on demand
        if (childFragmentManager.fragments.isNotEmpty()) {
            // After recreation, the base class's lazy tab fragments are new objects. Restored
            // copies would otherwise sit in the container beside them, and nothing would hide
            // them.
            childFragmentManager.fragments.forEach { fragment ->
                childFragmentManager.beginTransaction().remove(fragment).commit()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Resyncs the bar highlight with the presenter's tab; a null tab leaves the bar unchanged.
        presenter.currentTab?.let(::updateSelectedTab)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.currentTab?.let(::replaceOrSetContentFragment)
            ?: replaceOrSetContentFragment(tab)

        binding.bottomBar.apply {
            // Chats sends the first-tab action, My sends the second and Cards sends the third.
            setChatsOverlayListener { presenter.dispatchAction(IMainView.MainScreen.OnFirstTabClick) }
            setMyOverlayListener { presenter.dispatchAction(IMainView.MainScreen.OnSecondTabClick) }
            setCardsOverlayListener { presenter.dispatchAction(IMainView.MainScreen.OnThirdTabClick) }
        }
    }

    /**
     * Example: with Chats shown, choosing Cards adds the not-yet-added cards fragment and hides
     * Chats. Choosing Chats again only shows it and hides Cards. Choosing the current tab just
     * shows it, with nothing hidden.
     */
    override fun replaceOrSetContentFragment(tab: MainFragmentTabs) {
        updateSelectedTab(tab)

        val fragmentToShow = getTabFragment(tab)
        childFragmentManager.beginTransaction().also {
            if (fragmentToShow.isAdded) {
                it.show(fragmentToShow)
            } else {
                it.add(R.id.container, fragmentToShow)
            }

            if (contentFragment != fragmentToShow) {
                contentFragment?.let { fragment ->
                    it.hide(fragment)
                }
            }

            it.commit()
        }

        contentFragment = fragmentToShow
        binding.composeView.initView(MainPagerComposables.lambda1)
    }

    override fun showUpdateWarningDialog(type: IMainView.UpdateWarningKind) {
        // Only the RECOMMENDED kind can be cancelled and has a negative button; any other kind
        // shows a dialog that cannot be cancelled and has no negative button.
        val dialog = DialogFactory.updateWarningDialog(
            positiveAction = this::openAppMarketPage,
            cancelable = type == IMainView.UpdateWarningKind.RECOMMENDED,
            showNegativeButton = type == IMainView.UpdateWarningKind.RECOMMENDED,
        )

        dialog.showDialog(fragmentManager, null)
    }

    /**
     * Chats and Cards get numeric badges, while the My tab only has the on/off badge set in
     * updateMyBadge.
     */
    override fun updateCounters(counterModel: CountersData) {
        binding.bottomBar.apply {
            setChatsBadgeCount(counterModel.chatsCount)
            setCardsBadgeCount(counterModel.cardsCount)
        }
    }

    override fun updateMyBadge(isVisible: Boolean) {
        binding.bottomBar.setMyBadge(isVisible)
    }

    /**
     * Uses the market: scheme when the Play Store is installed and the https store link otherwise.
     * If no activity handles the chosen intent, it retries with the https link.
     */
    private fun openAppMarketPage() {
        try {
            requireContext().also {
                val intent = if (!isPlayStoreInstalled(it)) Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details" +
                            "?id=net.obvolia.android"
                    )
                )
                else Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=net.obvolia.android"
                    )
                )

                startActivity(intent)
            }
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details" +
                            "?id=net.obvolia.android"
                    )
                )
            )
        }
    }

    private fun updateSelectedTab(tab: MainFragmentTabs) {
        binding.bottomBar.setSelectedTab(tab)
    }

    @ProvidePresenter
    fun providePresenter(): MainPagerPresenter {
        // Injection must run first because it fills the lateinit presenter field, and reading that
        // field earlier throws.
        ComponentManager.instance().networkComponent.mainComponent().inject(this)
        return presenter
    }

    companion object {
        private const val ARG_TAB = "TAB"

        fun newInstance(tab: MainFragmentTabs): Fragment = MainPagerFragment().withArguments {
            putSerializable(ARG_TAB, tab)
        }
    }

}
