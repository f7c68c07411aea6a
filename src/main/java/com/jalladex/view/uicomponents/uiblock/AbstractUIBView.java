package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** A view that shows one UI block, made from the block's params. */
public abstract class AbstractUIBView extends FrameLayout {
	
	/** What a UI block shows; each kind of block has its own params class. */
	public abstract static class Params {
		protected final Context context;
		
		public Params(Context context) {
			this.context = context;
		}
		
		protected abstract View createView();
	}
	
	public AbstractUIBView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setParams(Params params) {
		// Rebinding drops the old content, so a recycled view shows only the newest block.
		removeAllViews();
		addView(params.createView());
	}
	
	/**
	 * The block view itself serves as the inflated view.
	 */
	public View getInflatedView() {
		return this;
	}
}
