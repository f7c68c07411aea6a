/*
 * Kinds of click that ClickArgs logs for analytics.
 */
package com.jalladex.controller.service.analytics;

public enum ClickType {
	ROW_SELECTION
}
