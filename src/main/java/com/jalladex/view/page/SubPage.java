package com.jalladex.view.page;

import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import app.core.main.MainController;

import com.jalladex.controller.service.analytics.AnalyticsContext;
import com.jalladex.view.MainView;

/**
 * A page of the app, shown by MainView: its layout under a wait view, its title on the action bar.
 */
public abstract class SubPage {
	
	protected final MainController controller;
	protected final MainView mainView;
	private FrameLayout view;
	private View waitView;
	
	public SubPage(@NonNull MainView mainView) {
		this.mainView = mainView;
		this.controller = mainView.controller;
	}
	
	@NonNull public abstract AnalyticsContext getAnalyticsCurrentContext();
	
	protected abstract int getTitleStringResId();
	
	protected abstract int getLayoutID();
	
	protected abstract void initComponents(View currentView);
	
	/** Inflates the page; MainView calls it once, when it opens the page. */
	public View createView() {
		// The root frame holds the layout and, above it, the wait spinner.
		view = new FrameLayout(mainView.getContext());
		View content = LayoutInflater.from(view.getContext()).inflate(getLayoutID(), view, false);
		view.addView(content);
		waitView = new ProgressBar(view.getContext());
		waitView.setVisibility(View.GONE);
		// -2 is WRAP_CONTENT, so the spinner keeps its own size, centred.
		view.addView(waitView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
		// Runs after both children are added, so components may already show or hide the wait
		// view.
		initComponents(content);
		return view;
	}
	
	public View getView() {
		return view;
	}
	
	/** A page that shows puts its title on the action bar. */
	public void setVisible(boolean visible) {
		// Must follow createView, since view is null before it.
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (visible)
			controller.getActivity().setTitle(getTitleStringResId());
	}
	
	/** Called once the page's view is on screen. */
	public void viewAdded() {
		Log.i("Analytics", "screen " + getAnalyticsCurrentContext());
	}
	
	/** Refreshes the page on the UI thread; the wait view hides when the refresh is done. */
	public void refreshUI() {
		// done is what hides the wait view. A refreshUIImpl that never runs it leaves the spinner
		// showing.
		controller.getActivity().runOnUiThread(() -> refreshUIImpl(() -> setWaitViewVisible(false)));
	}
	
	protected void refreshUIImpl(@NonNull Runnable done) {
		done.run();
	}
	
	public void setWaitViewVisible(boolean visible) {
		// May be called from any thread, since the change is posted to the UI thread.
		controller.getActivity().runOnUiThread(() -> waitView.setVisibility(visible ? View.VISIBLE : View.GONE));
	}
	
	public void openPage(SubPage page) {
		mainView.openPage(page);
	}
	
	public void closeSubPage() {
		mainView.closeSubPage(this);
	}
	
	/** Opening a page whose unique id is already on top opens no second one. */
	public String getPageUniqueID() {
		// The class name. Pages per user add the user id.
		return getClass().getName();
	}
}
