/*
 * Base for the content of another user's profile page: OtherUserProfileSubPage asks it for title
 * and layout, calls bindViews with the inflated layout, loadUser after each fetch of the user, and
 * showBlockMenu from the overflow button.
 */
package com.jalladex.view.otheruserprofile;

import app.core.main.MainController;

import android.view.View;

import com.jalladex.androidutils.view.listeners.ActionCallback;
import com.jalladex.controller.service.analytics.UIContext;
import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.view.MainView;

/**
 * The content of another user's profile, shown by an OtherUserProfileSubPage.
 */
public abstract class OtherUserProfileBasePage {

    protected final MainController controller;
    protected final MainView mainView;
    protected final OtherUserProfileSubPage profilePage;

    OtherUserProfileBasePage(final MainController controller, final MainView mainView, final OtherUserProfileSubPage profilePage) {
        this.controller = controller;
        this.mainView = mainView;
        this.profilePage = profilePage;
    }

    public abstract void bindViews(View rootView);

    public abstract UIContext getPageType();

    public abstract int getLayoutResId();

    public abstract int getTitleResId();

    /** Shows profilePage.user, which is null when it could not be loaded. */
    public abstract void loadUser();

    /**
     * Called only with a non-null user; args logs the overflow action when run, so not running it
     * logs nothing.
     */
    protected abstract void showBlockMenu(User user, ActionCallback args);
}
