/*
 * Gives a chat image viewer its images presenter by assigning the viewer's field directly from a
 * static setter.
 */
package app.chat.viewstate;

import chat.ui.ChatImagesPresenter;

import com.obvolia.android.ui.chat.view.ChatImageViewer;

import dagger.MembersInjector;

public abstract class ChatViewInjector implements MembersInjector {
  public static void setChatImagesPresenter(ChatImageViewer chatImageViewer,
      ChatImagesPresenter Presenter) {
    chatImageViewer.chatImagesPresenter = Presenter;
  }
}
