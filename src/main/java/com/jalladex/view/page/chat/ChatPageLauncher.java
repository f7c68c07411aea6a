package com.jalladex.view.page.chat;

import com.jalladex.view.MainView;

public final class ChatPageLauncher {
	
	/** Opens the chat page with the user. */
	public static void openUserChat(MainView mainView, int userId, int source) {
		// source is not read. The page is the same whatever opened it.
		mainView.openPage(new ChatPage(mainView, userId));
	}
}
