/*
 * Reads the school and app configuration from the shared session and hands them out as a
 * SchoolState snapshot, whose flags are false when there is no school.
 */
package com.jalladex.controller.service.school;

import com.jalladex.controller.service.login.SessionManager;
import com.jalladex.studentlifemobileapi.resource.AppConfiguration;
import com.jalladex.studentlifemobileapi.resource.School;
import com.jalladex.studentlifemobileapi.resource.Session;

/** Gives the signed-in user's school and its app configuration. */
public class SchoolService {
	
	private final SessionManager sessionManager;
	
	public SchoolService(SessionManager sessionManager) {
		this.sessionManager = sessionManager;
	}
	
	/** The school state of the current session, read now. */
	public SchoolState getSchoolState() {
		// Read on each call, so a state taken before a new login session keeps the old school.
		Session session = sessionManager.getSession();
		// Without a session both fields are null, so every flag of the state is false.
		return session == null ? new SchoolState(null, null) : new SchoolState(session.school, session.getConfig());
	}
	
	public static class SchoolState {
		
		private final School school;
		private final AppConfiguration appConfiguration;
		
		SchoolState(School school, AppConfiguration appConfiguration) {
			this.school = school;
			this.appConfiguration = appConfiguration;
		}
		
		public School getSchool() {
			return school;
		}
		
		public AppConfiguration getAppConfiguration() {
			return appConfiguration;
		}
		
		/**
		 * Each flag is false for a null school, so callers need no null check first.
		 */
		public boolean hasSchoolAccess() {
			return school != null && school.school_access;
		}
		
		public boolean isSchoolLinked() {
			return school != null && school.linked;
		}
		
		public boolean isLmsConnected() {
			return school != null && school.lms_connected;
		}
		
		public boolean isAccountLocked() {
			return school != null && school.account_locked;
		}
		
		public boolean hasPendingRequests() {
			return school != null && school.pending_requests;
		}
	}
}
