/*
 * Kinds of page, as OtherUserProfileBasePage.getPageType gives.
 */
package com.jalladex.controller.service.analytics;

public enum UIContext {
	OTHER_USER_PROFILE
}
