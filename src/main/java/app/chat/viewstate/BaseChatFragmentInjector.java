/*
 * Writes the presenters a chat fragment depends on directly into that fragment's fields, one
 * static setter per field, in the form Dagger member injection uses. The setters keep no state and
 * do not depend on each other, so they can run in any order. Each one overwrites its field without
 * checking for null.
 */
package app.chat.viewstate;

import com.obvolia.android.ui.audio.AudioPresenter;
import com.obvolia.android.ui.chat.presenter.ActionModePresenter;
import com.obvolia.android.ui.chat.presenter.ChatFragmentPresenter;
import com.obvolia.android.ui.chat.presenter.ChatSendPresenter;
import com.obvolia.android.ui.chat.presenter.MentionPresenter;
import com.obvolia.android.ui.chat.view.BaseChatFragment;
import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter;
import com.obvolia.android.ui.common.presenter.ObserveVideoPresenter;
import com.obvolia.android.ui.link.presenter.LinkPresenter;
import com.obvolia.android.ui.photoview.presenter.ImageViewPresenter;

import dagger.MembersInjector;

/**
 * The class is abstract and has no instance members, so it is used only through its static
 * setters. Because they assign the fields directly, those fields cannot be private on
 * BaseChatFragment.
 */
public abstract class BaseChatFragmentInjector implements MembersInjector {
  public static void setActionModePresenter(BaseChatFragment baseChatFragment,
      ActionModePresenter Presenter) {
    baseChatFragment.actionModePresenter = Presenter;
  }

  public static void setAudioPresenter(BaseChatFragment baseChatFragment,
      AudioPresenter Presenter) {
    baseChatFragment.audioPresenter = Presenter;
  }

  public static void setImageViewPresenter(BaseChatFragment baseChatFragment,
      ImageViewPresenter Presenter) {
    baseChatFragment.imageViewPresenter = Presenter;
  }

  public static void setLinkPresenter(BaseChatFragment baseChatFragment,
      LinkPresenter Presenter) {
    baseChatFragment.linkPresenter = Presenter;
  }

  /**
   * The setter and field are named mentionsPresenter, while the type is MentionPresenter.
   */
  public static void setMentionsPresenter(BaseChatFragment baseChatFragment,
      MentionPresenter Presenter) {
    baseChatFragment.mentionsPresenter = Presenter;
  }

  /**
   * The field named observeImagePresenter takes an ObserveMediaPresenter.
   */
  public static void setObserveImagePresenter(BaseChatFragment baseChatFragment,
      ObserveMediaPresenter Presenter) {
    baseChatFragment.observeImagePresenter = Presenter;
  }

  public static void setObserveVideoPresenter(BaseChatFragment baseChatFragment,
      ObserveVideoPresenter Presenter) {
    baseChatFragment.observeVideoPresenter = Presenter;
  }

  /**
   * This setter writes the fragment's plain presenter field, which takes a ChatFragmentPresenter.
   */
  public static void setPresenter(BaseChatFragment baseChatFragment,
      ChatFragmentPresenter Presenter) {
    baseChatFragment.presenter = Presenter;
  }

  public static void setSendPresenter(BaseChatFragment baseChatFragment,
      ChatSendPresenter Presenter) {
    baseChatFragment.sendPresenter = Presenter;
  }
}
