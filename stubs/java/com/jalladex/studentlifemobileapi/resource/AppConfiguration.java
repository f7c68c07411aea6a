/*
 * Part of the stand-in for the student-life API library: the app configuration of the user's school.
 */
package com.jalladex.studentlifemobileapi.resource;

public class AppConfiguration {
	public FeatureInfo feature_info;
	
	public boolean isChatEnabled() {
		return feature_info.chat_enabled;
	}
	
	public static class FeatureInfo {
		public boolean account_linking_badge_enabled;
		public boolean chat_enabled;
	}
}
