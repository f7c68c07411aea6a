package com.jalladex.view;

import android.widget.FrameLayout;

import app.core.main.MainController;

import com.jalladex.view.page.SubPage;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity's content: a stack of pages, of which the top one shows.
 * Pages open and close on the UI thread, whatever thread asks.
 */
public class MainView extends FrameLayout {
	
	public final MainController controller;
	private final List<SubPage> pages = new ArrayList<>();
	
	public MainView(MainController controller) {
		super(controller.getActivity());
		this.controller = controller;
	}
	
	/** Opens the page on top, unless the top page has the same unique id. */
	public void openPage(SubPage page) {
		controller.getActivity().runOnUiThread(() -> {
			SubPage top = getTopPage();
			if (top != null) {
				// If the same page is already on top, the request is dropped, so a double tap
				// opens one page.
				if (top.getPageUniqueID().equals(page.getPageUniqueID()))
					return;
				// The page below is hidden, not removed, and shows again when the top page closes.
				top.setVisible(false);
			}
			pages.add(page);
			// createView must run before setVisible, which needs the page's view.
			addView(page.createView());
			page.setVisible(true);
			page.viewAdded();
		});
	}
	
	/** Closes the page; the page below shows again, and the app ends when none is left. */
	public void closeSubPage(SubPage page) {
		controller.getActivity().runOnUiThread(() -> {
			// A page no longer in the stack is ignored, so closing it twice has no further effect.
			if (!pages.remove(page))
				return;
			removeView(page.getView());
			if (pages.isEmpty())
				controller.getActivity().finish();
			else
				getTopPage().setVisible(true);
		});
	}
	
	public SubPage getTopPage() {
		// Null when the stack is empty.
		return pages.isEmpty() ? null : pages.get(pages.size() - 1);
	}
}
