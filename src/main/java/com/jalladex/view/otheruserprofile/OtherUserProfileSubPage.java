/*
 * Shows another user's profile by id: layout, title and bindings come from its
 * OtherUserProfileBasePage, while this class fetches the user and keeps it in the public user
 * field. Opening the page logs the screen and refreshes, which shows the wait view, asks the API
 * for the user, stores the result, lets the content show it, and then hides the wait view.
 */
package com.jalladex.view.otheruserprofile;

import android.view.View;

import com.dub.app.iitmobile.R;
import com.jalladex.androidutils.view.listeners.ActionCallback;
import com.jalladex.androidutils.view.listeners.AnalyticsClickListener;
import com.jalladex.controller.service.analytics.AnalyticsContext;
import com.jalladex.controller.service.analytics.UIAction;
import com.jalladex.studentlifemobileapi.RequestCallBack;
import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.view.MainView;
import com.jalladex.view.page.SubPage;

/**
 * The page of one other user's profile; an OtherUserProfilePage fills it.
 */
public class OtherUserProfileSubPage extends SubPage {

    /** The user as last loaded; null before that, or when the API has no such user. */
    public User user;
    private final int userId;
    private final OtherUserProfileBasePage page;

    public OtherUserProfileSubPage(final MainView mainView, final int userId) {
        super(mainView);
        this.userId = userId;
        // Made in the constructor, before MainView calls createView, because getLayoutID and
        // initComponents use it.
        page = new OtherUserProfilePage(controller, mainView, this);
    }

    @Override
    public AnalyticsContext getAnalyticsCurrentContext() {
        return AnalyticsContext.OTHER_USER_PROFILE;
    }

    @Override
    protected int getTitleStringResId() {
        return page.getTitleResId();
    }

    @Override
    protected int getLayoutID() {
        return page.getLayoutResId();
    }

    @Override
    protected void initComponents(final View currentView) {
        page.bindViews(currentView);
        currentView.findViewById(R.id.other_profile_overflow_button).setOnClickListener(new AnalyticsClickListener(UIAction.OPEN_OVERFLOW_MENU) {
            @Override
            public void onClickImpl(final View view, final ActionCallback args) {
                // No menu before the user has loaded, and the overflow action is then not logged.
                if (user != null) page.showBlockMenu(user, args);
            }
        });
    }

    @Override
    public void viewAdded() {
        super.viewAdded();
        refreshUI();
    }

    @Override
    protected void refreshUIImpl(final Runnable done) {
        setWaitViewVisible(true);
        controller.getApi().getUser(userId, new RequestCallBack<User>() {
            @Override
            protected void requestResult(final User result) {
                // Stored before loadUser, which reads profilePage.user.
                user = result;
                page.loadUser();
                done.run();
            }
        });
    }

    @Override
    public String getPageUniqueID() {
        // The user id keeps profiles of different users distinct, e.g.
        // ...OtherUserProfileSubPage-42, so only the same user's profile on top blocks a second
        // one.
        return super.getPageUniqueID() + "-" + userId;
    }
}
