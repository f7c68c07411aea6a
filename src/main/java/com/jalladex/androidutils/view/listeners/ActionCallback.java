/*
 * A callback run once an action has finished, with no result.
 */
package com.jalladex.androidutils.view.listeners;

public interface ActionCallback {
	void onActionComplete();
}
