/*
 * Adds an icon to the start side of the base title row, beside its text.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.widget.TextView;

/** A list row with an icon left of its title. */
public final class UIBLeftNeutralColorIconRowItem {
	
	public static class Params extends UIBBaseRowItem.Params {
		private int iconImageResId;
		
		public Params(Context context) {
			super(context);
		}
		
		public Params setIconImageResId(int iconImageResId) {
			this.iconImageResId = iconImageResId;
			return this;
		}
		
		@Override protected TextView createView() {
			TextView row = super.createView();
			// A resource id of 0 means no drawable, so a row whose icon was never set shows none.
			// The "relative" start side moves to the right in right-to-left layouts.
			row.setCompoundDrawablesRelativeWithIntrinsicBounds(iconImageResId, 0, 0, 0);
			// Reuses the left padding, 16dp in pixels from the base row, as the gap between the
			// icon and the text.
			row.setCompoundDrawablePadding(row.getPaddingLeft());
			return row;
		}
	}
}
