/*
 * Builds a padded text row for a list from a title and an optional click listener, both set
 * through chained setters. createView reads those settings once, when it builds the TextView, so
 * setters called afterwards don't change a row that already exists. UIBLeftNeutralColorIconRowItem
 * and UIBListSectionTitle extend this row.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** A list row with a title. */
public final class UIBBaseRowItem {
	
	public static class Params extends AbstractUIBView.Params {
		private CharSequence title;
		private View.OnClickListener onClickListener;
		
		public Params(Context context) {
			super(context);
		}
		
		public Params setTitle(CharSequence title) {
			this.title = title;
			return this;
		}
		
		/**
		 * Looks up the string resource through the inherited context and hands it to the
		 * CharSequence form, so both forms fill the same title field.
		 */
		public Params setTitle(int titleResId) {
			return setTitle(context.getString(titleResId));
		}
		
		public Params setOnClickListener(View.OnClickListener onClickListener) {
			this.onClickListener = onClickListener;
			return this;
		}
		
		@Override protected TextView createView() {
			TextView row = new TextView(context);
			// Turns 16dp into pixels by screen density, and the cast drops any fraction: density
			// 2.0 gives 32px, density 1.33 gives 21.28, which becomes 21.
			int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
			row.setPadding(padding, padding, padding, padding);
			// With no unit given, the size is read as scaled pixels (sp).
			row.setTextSize(16);
			row.setText(title);
			// With no listener, setOnClickListener is never called, so the row is not made
			// clickable.
			if (onClickListener != null)
				row.setOnClickListener(onClickListener);
			return row;
		}
	}
}
