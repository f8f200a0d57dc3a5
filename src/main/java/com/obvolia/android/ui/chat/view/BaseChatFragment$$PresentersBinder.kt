/*
 * Connects Moxy to the presenter properties of BaseChatFragment by handing it one PresenterField
 * per property. Each field pairs two steps: providePresenter obtains an instance, and bind casts
 * the instance Moxy passes back and stores it in the matching lateinit property of the fragment.
 * The string given to each field is the name of the property its bind writes. Most providers call
 * a provideX method on the fragment, and those methods return the fragment's own property. So the
 * presenter Moxy receives is the one the fragment already holds, apart from the file-selection
 * presenter.
 */
package com.obvolia.android.ui.chat.view

import com.obvolia.android.ui.audio.AudioPresenter
import com.obvolia.android.ui.chat.presenter.ActionModePresenter
import com.obvolia.android.ui.chat.presenter.ChatFragmentPresenter
import com.obvolia.android.ui.chat.presenter.ChatSendPresenter
import com.obvolia.android.ui.chat.presenter.MentionPresenter
import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter
import com.obvolia.android.ui.common.presenter.ObserveVideoPresenter
import com.obvolia.android.ui.common.presenter.SelectFilePresenter
import com.obvolia.android.ui.link.presenter.LinkPresenter
import com.obvolia.android.ui.photoview.presenter.ImageViewPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `BaseChatFragment$$PresentersBinder` : PresenterBinder<BaseChatFragment>() {
    /**
     * Builds a fresh list on each call, with ten entries, one for each presenter property the
     * fragment declares. Entries are added in this order, so the chat presenter comes last. Adding
     * a presenter property to the fragment without adding a field here means nothing ever assigns
     * that property, and reading it throws.
     */
    override fun getPresenterFields(): List<PresenterField<in BaseChatFragment>> {
        return arrayListOf<PresenterField<in BaseChatFragment>>().apply {
            this.add(LinkPresenterField())
            this.add(SendPresenterField())
            this.add(ActionModePresenterField())
            this.add(MentionsPresenterField())
            this.add(ObserveImagePresenterField())
            this.add(ObserveVideoPresenterField())
            this.add(SelectFilePresenterField())
            this.add(ImageViewPresenterField())
            this.add(AudioPresenterField())
            this.add(ChatPresenterField())
        }
    }

    /**
     * provideLinkPresenter returns the fragment's linkPresenter property as it stands. That
     * property must already hold a value when Moxy calls this, because Kotlin throws when an unset
     * lateinit is read. The cast in bind throws ClassCastException if Moxy hands back any other
     * presenter type.
     */
    class LinkPresenterField : PresenterField<BaseChatFragment>("linkPresenter", null, LinkPresenter::class.java) {
        override fun bind(target: BaseChatFragment, presenter: MvpPresenter<*>) {
            target.linkPresenter = presenter as LinkPresenter
        }

        override fun providePresenter(target: BaseChatFragment): MvpPresenter<*> {
            return target.provideLinkPresenter()
        }
    }

    class SendPresenterField : PresenterField<BaseChatFragment>("sendPresenter", null, ChatSendPresenter::class.java) {
        override fun bind(target: BaseChatFragment, presenter: MvpPresenter<*>) {
            target.sendPresenter = presenter as ChatSendPresenter
        }

        override fun providePresenter(target: BaseChatFragment): MvpPresenter<*> {
            return target.provideSendPresenter()
        }
    }

    class ActionModePresenterField : PresenterField<BaseChatFragment>("actionModePresenter", null, ActionModePresenter::class.java) {
        override fun bind(target: BaseChatFragment, presenter: MvpPresenter<*>) {
            target.actionModePresenter = presenter as ActionModePresenter
        }

        override fun providePresenter(target: BaseChatFragment): MvpPresenter<*> {
            return target.provideActionModePresenter()
        }
    }

    class MentionsPresenterField : PresenterField<BaseChatFragment>("mentionsPresenter", null, MentionPresenter::class.java) {
        override fun bind(target: BaseChatFragment, presenter: MvpPresenter<*>) {
            target.mentionsPresenter = presenter as MentionPresenter
        }

        override fun providePresenter(target: BaseChatFragment): MvpPresenter<*> {
            return target.provideMentionPresenter()
        }
    }

    /**
     * Unlike the plain getters, provideObserveImagePresenter calls configure(false, observerTag())
     * before returning. For chat id 7 the image presenter is therefore configured with the tag
     * "CHAT:7". ObserveVideoPresenterField gets the same treatment through
     * provideObserveVideoPresenter.
     */
    class ObserveImagePresenterField : PresenterField<BaseChatFragment>("observeImagePresenter", null, ObserveMediaPresenter::class.java) {
        override fun bind(target: BaseChatFragment, presenter: MvpPresenter<*>) {
            target.observeImagePresenter = presenter as ObserveMediaPresenter
        }

        override fun providePresenter(target: BaseChatFragment): MvpPresenter<*> {
            return target.provideObserveImagePresenter()
        }
    }

    class ObserveVideoPresenterField : PresenterField<BaseChatFragment>("observeVideoPresenter", null, ObserveVideoPresenter::class.java) {
        override fun bind(target: BaseChatFragment, presenter: MvpPresenter<*>) {
            target.observeVideoPresenter = presenter as ObserveVideoPresenter
        }

        override fun providePresenter(target: BaseChatFragment): MvpPresenter<*> {
            return target.provideObserveVideoPresenter()
        }
    }

    /**
     * This is the only field that does not ask the fragment for its presenter. Each call builds a
     * new SelectFilePresenter, and any instance already held by the fragment is ignored.
     */
    class SelectFilePresenterField : PresenterField<BaseChatFragment>("selectFilePresenter", null, SelectFilePresenter::class.java) {
        override fun bind(target: BaseChatFragment, presenter: MvpPresenter<*>) {
            target.selectFilePresenter = presenter as SelectFilePresenter
        }

        override fun providePresenter(target: BaseChatFragment): MvpPresenter<*> {
            return SelectFilePresenter()
        }
    }

    class ImageViewPresenterField : PresenterField<BaseChatFragment>("imageViewPresenter", null, ImageViewPresenter::class.java) {
        override fun bind(target: BaseChatFragment, presenter: MvpPresenter<*>) {
            target.imageViewPresenter = presenter as ImageViewPresenter
        }

        override fun providePresenter(target: BaseChatFragment): MvpPresenter<*> {
            return target.provideImageViewPresenter()
        }
    }

    class AudioPresenterField : PresenterField<BaseChatFragment>("audioPresenter", null, AudioPresenter::class.java) {
        override fun bind(target: BaseChatFragment, presenter: MvpPresenter<*>) {
            target.audioPresenter = presenter as AudioPresenter
        }

        override fun providePresenter(target: BaseChatFragment): MvpPresenter<*> {
            return target.provideAudioPresenter()
        }
    }

    /**
     * The property name here is just "presenter", matching the fragment's property for the main
     * ChatFragmentPresenter. Its provider is the fragment's providePresenter getter.
     */
    class ChatPresenterField : PresenterField<BaseChatFragment>("presenter", null, ChatFragmentPresenter::class.java) {
        override fun bind(target: BaseChatFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ChatFragmentPresenter
        }

        override fun providePresenter(target: BaseChatFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
