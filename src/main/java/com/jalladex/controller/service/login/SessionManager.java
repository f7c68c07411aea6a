/*
 * Keeps the one login session shared by the controller's services; each getter reads it at call
 * time, so a session set later shows up at once.
 */
package com.jalladex.controller.service.login;

import com.jalladex.studentlifemobileapi.resource.Session;

/** Holds the login session; each has... tells whether the session gives that part of the app. */
public class SessionManager {
	
	private LoginSession loginSession;
	
	/**
	 * Replaces any earlier session; null makes every getter report no session.
	 */
	public void setLoginSession(LoginSession loginSession) {
		this.loginSession = loginSession;
	}
	
	public LoginSession getLoginSession() {
		return loginSession;
	}
	
	public Session getSession() {
		// No login session gives no session; every has... check then returns false and
		// getLinkedAccount null.
		return loginSession == null ? null : loginSession.session;
	}
	
	public String getLinkedAccount() {
		return getSession() == null ? null : getSession().linked_account;
	}
	
	public boolean hasUserProfile() {
		return getSession() != null && getSession().user_profile;
	}
	
	public boolean hasCourses() {
		return getSession() != null && getSession().courses;
	}
	
	public boolean hasFinances() {
		return getSession() != null && getSession().finances;
	}
	
	public boolean hasGrades() {
		return getSession() != null && getSession().grades;
	}
	
	public boolean hasAnnouncements() {
		return getSession() != null && getSession().announcements;
	}
	
	public boolean hasMessages() {
		return getSession() != null && getSession().messages;
	}
}
