/*
 * Builds a light grey divider line that spans its parent's width, for placing between rows.
 */
package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/** A thin grey line between rows. */
public final class UIBHorizontalSeparator {
	
	public static class Params extends AbstractUIBView.Params {
		
		public Params(Context context) {
			super(context);
		}
		
		@Override protected View createView() {
			View line = new View(context);
			line.setBackgroundColor(Color.LTGRAY);
			// -1 is MATCH_PARENT. The height of 2 is raw pixels and is not scaled by screen
			// density.
			line.setLayoutParams(new ViewGroup.LayoutParams(-1, 2));
			return line;
		}
	}
}
