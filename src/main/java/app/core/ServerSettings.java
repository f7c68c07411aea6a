package app.core;

import android.content.Context;

public final class ServerSettings {
	
	/** The support site's address: the "support.url" system property, or the real site. */
	public static String getSupportUrl(Context context) {
		// The context is not read, so callers such as RawArticle.fetch pass null.
		return System.getProperty("support.url", "https://support.studentapp.example");
	}
}
