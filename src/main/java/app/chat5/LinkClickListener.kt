/*
 * Routes link taps from a LinkTextView to LinkPresenter actions. A tap opens or acts on the
 * target, a long press copies it, and every handler returns true.
 */
package app.chat5

import com.obvolia.android.ui.link.presenter.LinkPresenter
import com.obvolia.android.ui.views.LinkTextView

class LinkClickListener(
        private val presenter: LinkPresenter
) : LinkTextView.LinkListener {

    override fun onWebLinkClick(url: String): Boolean {
        presenter.openLink(url)
        return true
    }

    override fun onPhoneClick(url: String): Boolean {
        presenter.callPhone(url)
        return true
    }

    override fun onEmailClick(email: String): Boolean {
        presenter.writeEmail(email)
        return true
    }

    override fun onMentionClick(mention: String): Boolean {
        presenter.openMention(mention)
        return true
    }

    override fun onTagClick(source: String): Boolean {
        // Every parenthesis is removed, not only the outer pair, so "(ab(c))" becomes "abc" before
        // it is passed to openPlayer.
        val id = source
                .replace("(", "")
                .replace(")", "")
        presenter.openPlayer(id)
        return true
    }

    override fun onWebLinkLongClick(url: String): Boolean {
        presenter.copyLink(url)
        return true
    }

    override fun onPhoneLongClick(url: String): Boolean {
        presenter.copyPhone(url)
        return true
    }

    override fun onEmailLongClick(email: String): Boolean {
        presenter.copyEmail(email)
        return true
    }

    override fun onMentionLongClick(mention: String): Boolean {
        // Mentions have no copy action, so a long press does the same as a tap.
        return onMentionClick(mention)
    }
}
