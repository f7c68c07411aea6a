package com.jalladex.androidutils.view.click;

import android.util.Log;

import com.jalladex.controller.service.analytics.ClickType;

/** One click; validate() reports it to analytics, for which a log line stands in. */
public class ClickArgs {
	
	private final ClickType clickType;
	
	/**
	 * Package-private, so only ClickHandler makes one, with its click type.
	 */
	ClickArgs(ClickType clickType) {
		this.clickType = clickType;
	}
	
	public void validate() {
		Log.i("Analytics", "click " + clickType);
	}
}
