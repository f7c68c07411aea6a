/*
 * Makes the base title row bold, so it can head a section of a list.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/** A bold title above a section of a list. */
public final class UIBListSectionTitle {
	
	public static class Params extends UIBBaseRowItem.Params {
		
		public Params(Context context) {
			super(context);
		}
		
		/**
		 * Forwards to setTitle but returns this class's Params, so a chain of calls keeps this
		 * subclass's type.
		 */
		public Params setTitleText(CharSequence titleText) {
			setTitle(titleText);
			return this;
		}
		
		@Override protected TextView createView() {
			TextView title = super.createView();
			// Only the typeface changes. Padding, size and any click listener come from the base
			// row.
			title.setTypeface(Typeface.DEFAULT_BOLD);
			return title;
		}
	}
}
