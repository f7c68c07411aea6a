package com.jalladex.androidutils.view.listeners;

import android.util.Log;
import android.view.View;

import com.jalladex.controller.service.analytics.UIAction;

/** Reports its action to analytics, for which a log line stands in, once the action is complete. */
public abstract class AnalyticsClickListener implements View.OnClickListener {
	
	private final UIAction action;
	
	public AnalyticsClickListener(UIAction action) {
		this.action = action;
	}
	
	@Override public void onClick(View view) {
		// The action is logged only when onClickImpl completes the callback. If it never does,
		// nothing is logged.
		onClickImpl(view, () -> Log.i("Analytics", "action " + action));
	}
	
	public abstract void onClickImpl(View view, ActionCallback args);
}
