/*
 * Shows the chat page for one user: on setup it asks the API for the user and fills the profile
 * header with the name.
 */
package com.jalladex.view.page.chat;

import android.view.View;

import com.dub.app.iitmobile.R;
import com.jalladex.controller.service.analytics.AnalyticsContext;
import com.jalladex.studentlifemobileapi.RequestCallBack;
import com.jalladex.studentlifemobileapi.resource.User;
import com.jalladex.view.MainView;
import com.jalladex.view.page.SubPage;
import com.jalladex.view.page.profile.ProfileHeader;

/**
 * The chat page with a user, in its plainest form: it names the user. No messaging service is built.
 */
class ChatPage extends SubPage {
	
	private final int userId;
	
	ChatPage(MainView mainView, int userId) {
		super(mainView);
		this.userId = userId;
	}
	
	@Override public AnalyticsContext getAnalyticsCurrentContext() {
		return AnalyticsContext.CHAT;
	}
	
	@Override protected int getTitleStringResId() {
		return R.string.message;
	}
	
	@Override protected int getLayoutID() {
		return R.layout.subpage_chat;
	}
	
	@Override protected void initComponents(View currentView) {
		ProfileHeader.ViewHolder header = new ProfileHeader.ViewHolder(currentView);
		// The header stays empty until the API answers; a null user leaves it empty.
		controller.getApi().getUser(userId, new RequestCallBack<User>() {
			@Override protected void requestResult(User user) {
				ProfileHeader.populateViews(controller, header, user, true);
			}
		});
	}
	
	/**
	 * Adds the user id, so chats with different users stack while a second open of the same chat
	 * on top is skipped.
	 */
	@Override public String getPageUniqueID() {
		return super.getPageUniqueID() + "-" + userId;
	}
}
