/*
 * Gives the user of the shared login session, or null while none is set.
 */
package com.jalladex.controller.service.user;

import com.jalladex.controller.service.login.SessionManager;
import com.jalladex.studentlifemobileapi.resource.User;

/** Gives the signed-in user. */
public class UserManager {
	
	private final SessionManager sessionManager;
	
	public UserManager(SessionManager sessionManager) {
		this.sessionManager = sessionManager;
	}
	
	public User getCurrentUser() {
		return sessionManager.getLoginSession() == null ? null : sessionManager.getLoginSession().user;
	}
	
	/**
	 * Boxed Integer, so no login session or no user gives null rather than 0.
	 */
	public Integer getCurrentUserId() {
		return getCurrentUser() == null ? null : getCurrentUser().id;
	}
}
