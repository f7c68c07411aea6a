package app.core.resources;

import android.content.Context;

public final class ResourceUtils {
	
	/** The colour as six hex digits (RRGGBB), without '#'. */
	public static String getColorHex(Context context, int colorResId) {
		// The mask drops alpha, so 0x80FF8000 gives "FF8000".
		return String.format("%06X", context.getColor(colorResId) & 0xFFFFFF);
	}
}
