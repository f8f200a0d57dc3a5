/*
 * Dagger member injection helper that writes a ModalSheetController straight into BaseActivity's
 * bottomSheetRouter field.
 */
package app.emoji.model;

import app.navigation2.ModalSheetController;

import dagger.MembersInjector;

public abstract class HostPresenterInjector implements MembersInjector<BaseActivity> {

  public static void injectModalSheetController(BaseActivity activity, ModalSheetController controller) {
    activity.bottomSheetRouter = controller;
  }
}
