/*
 * Dagger members injector for the org questionnaire fragment: the static injectPresenter assigns
 * the given presenter to the fragment's presenter field.
 */
package questionnaire;

import com.obvolia.android.ui.login.questionnaire.OrgQuestionnaireFragment;
import com.obvolia.android.ui.login.questionnaire.OrgQuestionnairePresenter;

import dagger.MembersInjector;

public abstract class OrgQuestionnaireInjector implements MembersInjector<OrgQuestionnaireFragment> {
  public static void injectPresenter(OrgQuestionnaireFragment instance, OrgQuestionnairePresenter presenter) {
    instance.presenter = presenter;
  }
}
