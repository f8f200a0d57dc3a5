/*
 * Static member-injection helpers that write the media-observing presenter and the edit presenter
 * straight into the public fields of an EditOrgDialogFragment, one field per call, without checks.
 */
package app.editorg;

import com.obvolia.android.ui.common.presenter.ObserveMediaPresenter;
import com.obvolia.android.ui.my.orgedit.EditOrgDialogFragment;
import com.obvolia.android.ui.my.orgedit.EditOrgPresenter;

import dagger.MembersInjector;

public abstract class EditOrgInjector implements MembersInjector {
    public static void injectMediaPresenter(EditOrgDialogFragment editOrgDialogFragment, ObserveMediaPresenter observeMediaPresenter) {
        editOrgDialogFragment.mediaPresenter = observeMediaPresenter;
    }

    public static void injectPresenter(EditOrgDialogFragment editOrgDialogFragment, EditOrgPresenter editOrgPresenter) {
        editOrgDialogFragment.presenter = editOrgPresenter;
    }
}
