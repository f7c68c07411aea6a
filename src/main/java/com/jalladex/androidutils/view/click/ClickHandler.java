/*
 * Turns each click into a call to onClickImpl with a new ClickArgs for the handler's click type;
 * the subclass calls validate() on it to log the click.
 */
package com.jalladex.androidutils.view.click;

import android.view.View;

import com.jalladex.controller.service.analytics.ClickType;

public abstract class ClickHandler implements View.OnClickListener {
	
	private final ClickType clickType;
	
	public ClickHandler(ClickType clickType) {
		this.clickType = clickType;
	}
	
	@Override public void onClick(View view) {
		onClickImpl(view, new ClickArgs(clickType));
	}
	
	public abstract void onClickImpl(View view, ClickArgs clickArgs);
}
