/*
 * User actions logged for analytics by listeners and dialog options.
 */
package com.jalladex.controller.service.analytics;

public enum UIAction {
	ACCEPT,
	DECLINE,
	OPEN_REMOVE_FRIEND_DIALOG,
	ADD_FRIEND,
	OPEN_OTHER_USER_CHAT,
	OPEN_OVERFLOW_MENU,
	DIALOG_OPTION_BLOCK
}
