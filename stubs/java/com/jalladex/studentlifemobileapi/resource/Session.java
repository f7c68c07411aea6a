/*
 * Part of the stand-in for the student-life API library: the session that a sign-in opens, with
 * the parts of the app that it gives.
 */
package com.jalladex.studentlifemobileapi.resource;

public class Session {
	public int user_id;
	public boolean client_auth;
	public String linked_account;
	public boolean user_profile;
	public boolean courses;
	public boolean finances;
	public boolean grades;
	public boolean announcements;
	public boolean messages;
	public School school;
	public AppConfiguration config;
	
	public AppConfiguration getConfig() {
		return config;
	}
}
