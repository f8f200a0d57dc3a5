/*
 * Static setters that fill LocalAttachmentPresenter's two injected fields, the attachment
 * interactor and the error handler, by direct assignment.
 */
package messaging;

import app.attachments3.AttachmentInteractor;
import app.emoji.model.ErrorMessageHandler;

import com.obvolia.android.ui.chat.presenter.LocalAttachmentPresenter;

/**
 * The members injector DaggerAppComponent calls for LocalAttachmentPresenter's two injected
 * fields.
 */
public final class LocalAttachmentInjector {
  /**
   * Private constructor: the class only holds static setters and is never instantiated.
   */
  private LocalAttachmentInjector() {
  }

  public static void setAttachmentInteractor(LocalAttachmentPresenter instance,
      AttachmentInteractor attachmentInteractor) {
    instance.attachmentInteractor = attachmentInteractor;
  }

  public static void setErrorHandler(LocalAttachmentPresenter instance, ErrorMessageHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
