package com.jalladex.controller.service.login;

import com.jalladex.studentlifemobileapi.resource.Session;
import com.jalladex.studentlifemobileapi.resource.User;

/** What a sign-in gives: the session and the signed-in user. */
public class LoginSession {
	
	public final Session session;
	public final User user;
	
	public LoginSession(Session session, User user) {
		this.session = session;
		this.user = user;
	}
	
	/** True when the user signed in on the device rather than through the school's server. */
	public boolean isClientAuth() {
		// A LoginSession made with a null session throws here.
		return session.client_auth;
	}
}
