/*
 * Supplies Moxy with a new ProfileCommonGroupsViewState on each getViewState call, so that state
 * queues and forwards the presenter's view calls.
 */
package com.obvolia.android.ui.profile.commongroups;

import app.profile2.ProfileCommonGroupsViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ProfileCommonGroupsPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ProfileCommonGroupsViewState();
    }
}
