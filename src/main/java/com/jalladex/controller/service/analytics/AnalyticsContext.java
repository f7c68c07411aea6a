package com.jalladex.controller.service.analytics;

/** The screen that analytics events are reported from. */
public enum AnalyticsContext {
	/**
	 * Each value is logged by name when a page's view is added.
	 */
	HELP_FAQ,
	HELP_FAQ_DETAIL,
	OTHER_USER_PROFILE,
	CHAT
}
