/*
 * Sets the image view presenter and the image media presenter on an image media fragment's fields,
 * one static method per field, for Dagger member injection.
 */
package app.chat.media;

import com.obvolia.android.ui.media.presenter.ChatMediaImagePresenter;
import com.obvolia.android.ui.media.view.ChatImageMediaFragment;
import com.obvolia.android.ui.photoview.presenter.ImageViewPresenter;

import dagger.MembersInjector;

public abstract class ChatImageMediaFragmentInjector implements MembersInjector<ChatImageMediaFragment> {
  public static void injectImageViewPresenter(ChatImageMediaFragment target,
      ImageViewPresenter imageViewPresenter) {
    target.imageViewPresenter = imageViewPresenter;
  }

  /**
   * Writes a different field from the other setter, so the two can run in either order.
   */
  public static void injectPresenter(ChatImageMediaFragment target,
      ChatMediaImagePresenter presenter) {
    target.presenter = presenter;
  }
}
