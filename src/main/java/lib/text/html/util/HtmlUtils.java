/*
 * Escapes text for HTML through Android's TextUtils.htmlEncode.
 */
package lib.text.html.util;

import android.text.TextUtils;

public final class HtmlUtils {
	
	public static String escapeHtml(String text) {
		return TextUtils.htmlEncode(text);
	}
}
