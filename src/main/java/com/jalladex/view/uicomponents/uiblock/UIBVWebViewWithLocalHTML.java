package com.jalladex.view.uicomponents.uiblock;

import android.content.Context;
import android.util.AttributeSet;

/** The layouts' view of a UIBWebViewWithLocalHTML block. */
public class UIBVWebViewWithLocalHTML extends AbstractUIBView {
	
	/**
	 * This two-argument constructor is the one layout inflation calls.
	 */
	public UIBVWebViewWithLocalHTML(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
