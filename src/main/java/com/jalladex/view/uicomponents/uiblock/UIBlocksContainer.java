/*
 * Wraps a block's Params in a view built in code, for blocks that are not declared in a layout.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;

/** Holds a UI block made in code. */
public class UIBlocksContainer extends AbstractUIBView {
	
	public UIBlocksContainer(Context context) {
		// A view built in code has no XML attributes, so null is passed.
		super(context, null);
	}
	
	public static AbstractUIBView createUIBlock(Context context, AbstractUIBView.Params params) {
		AbstractUIBView view = new UIBlocksContainer(context);
		// This view is built without Params, so the block's Params are attached right after
		// construction.
		view.setParams(params);
		return view;
	}
}
