/*
 * Dagger member injection for LocalCardAttachmentPresenter: each static method copies one
 * dependency into one presenter field, with no checks and no required order between the two calls.
 */
package app.attachment;

import app.attachments3.AttachmentInteractor;

import app.emoji.model.ErrorMessageHandler;

import com.obvolia.android.ui.card.detail.LocalCardAttachmentPresenter;

import dagger.MembersInjector;

public abstract class CardAttachmentInjector implements MembersInjector<LocalCardAttachmentPresenter> {
	/**
	 * The parameter is named attachmentRouter but is an AttachmentInteractor, and it lands in
	 * attachmentInteractor.
	 */
	public static void injectAttachmentRouter(LocalCardAttachmentPresenter localCardAttachmentPresenter,
	                                           AttachmentInteractor attachmentRouter) {
		localCardAttachmentPresenter.attachmentInteractor = attachmentRouter;
	}

	/**
	 * Despite the name, this stores the ErrorMessageHandler in errorHandler.
	 */
	public static void injectAttachmentStore(LocalCardAttachmentPresenter localCardAttachmentPresenter,
	                                          ErrorMessageHandler attachmentErrorHandler) {
		localCardAttachmentPresenter.errorHandler = attachmentErrorHandler;
	}
}
