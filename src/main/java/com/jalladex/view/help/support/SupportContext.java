/*
 * Collects the app state that the support code reads: a way to run work in the background, the
 * login mode, the current user id, the support base URL, a language code and a set of account and
 * school flags. create() builds an implementation that reads each value from the Controller on
 * every call, so results reflect the state at that moment and nothing is cached.
 * SupportRequests.fetchArticles wraps the controller this way and runs the article load through
 * runAsync. The load reads getLanguageCode for the request and passes the same context and
 * language to ArticleFilter.load.
 */
package com.jalladex.view.help.support;

import app.core.ServerSettings;
import app.core.controller.Controller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalladex.controller.service.login.LoginSession;
import com.jalladex.studentlifemobileapi.resource.AppConfiguration;

import java.util.Locale;

/**
 * Represents the current app context, describing the current state of
 * the app, such as logged in user and app configurations.
 */
public abstract class SupportContext {

	/**
	 * Set by the login session in create(): no session gives READY_AUTH, a client-auth session
	 * gives CLIENT_AUTH and any other session gives SERVER_AUTH.
	 */
	public enum AuthMode {
		READY_AUTH,
		
		CLIENT_AUTH,
		
		SERVER_AUTH
	}
	
	/**
	 * The controller-backed version posts the runnable to the controller. fetchArticles runs both
	 * the network load and its callback inside this runnable.
	 */
	public abstract void runAsync(@NonNull Runnable runnable);
	
	@NonNull
	public abstract AuthMode getAuthMode();
	
	/**
	 * May be null, for example when the user manager has no current user.
	 */
	@Nullable
	public abstract Integer getCurrentUserId();
	
	@NonNull
	public abstract String getBaseUrl();
	@NonNull
	public abstract String getLanguageCode();
	
	/**
	 * Every flag is computed again on each call, from the school state or the session manager.
	 */
	public abstract boolean hasSchoolAccess();
	public abstract boolean isAccountLinkingBadgeEnabled();
	public abstract boolean isSchoolLinked();
	public abstract boolean isLmsConnected();
	public abstract boolean isAccountLocked();
	public abstract boolean hasPendingRequests();
	public abstract boolean hasUserProfile();
	public abstract boolean hasCourses();
	public abstract boolean hasFinances();
	public abstract boolean hasGrades();
	public abstract boolean hasSession();
	public abstract boolean hasLinkedAccount();
	public abstract boolean hasAnnouncements();
	public abstract boolean hasMessages();
	
	/**
	 * Package-private, so code outside this package goes through
	 * SupportRequests.fetchArticles(Controller, ...) to get one.
	 */
	static SupportContext create(@NonNull final Controller context) {
		return new SupportContext() {
			
			@Override public void runAsync(@NonNull Runnable runnable) {
				context.post(runnable);
			}
			
			@Override @NonNull public AuthMode getAuthMode() {
				LoginSession session = context.getSessionManager().getLoginSession();
				if (session == null) {
					return AuthMode.READY_AUTH;
				} else if (session.isClientAuth()) {
					return AuthMode.CLIENT_AUTH;
				} else {
					return AuthMode.SERVER_AUTH;
				}
			}

			@Override public Integer getCurrentUserId() {
				return context.getUserManager().getCurrentUserId();
			}
			
			@Override @NonNull public String getBaseUrl() {
				return ServerSettings.getSupportUrl(context.getMainActivity());
			}
			
			@Override @NonNull public String getLanguageCode() {
				// The default locale is read on each call. Only French maps to "fr": "fr" gives
				// "fr", while "de" or "es" give "en-us".
				return !"fr".equals(Locale.getDefault().getLanguage()) ? "en-us" : "fr";
			}
			
			@Override public boolean hasSchoolAccess() {
				return context.getSchoolService().getSchoolState().hasSchoolAccess();
			}
			
			@Override public boolean isAccountLinkingBadgeEnabled() {
				AppConfiguration config = context.getSchoolService().getSchoolState().getAppConfiguration();
				// If there is no app configuration yet, the flag counts as disabled.
				return config != null  &&  config.feature_info.account_linking_badge_enabled;
			}
			
			@Override public boolean isSchoolLinked() {
				return context.getSchoolService().getSchoolState().isSchoolLinked();
			}
			
			@Override public boolean isLmsConnected() {
				return context.getSchoolService().getSchoolState().isLmsConnected();
			}
			
			@Override public boolean isAccountLocked() {
				return context.getSchoolService().getSchoolState().isAccountLocked();
			}
			
			@Override public boolean hasPendingRequests() {
				return context.getSchoolService().getSchoolState().hasPendingRequests();
			}
			
			@Override public boolean hasUserProfile() {
				return context.getSessionManager().hasUserProfile();
			}
			
			@Override public boolean hasCourses() {
				return context.getSessionManager().hasCourses();
			}
			
			@Override public boolean hasFinances() {
				return context.getSessionManager().hasFinances();
			}

			@Override public boolean hasGrades() {
				return context.getSessionManager().hasGrades();
			}
			
			@Override public boolean hasSession() {
				// Checks the session manager's session, which is a separate object from the login
				// session that getAuthMode looks at.
				return context.getSessionManager().getSession() != null;
			}
			
			@Override public boolean hasLinkedAccount() {
				// True only when the session manager holds a linked account.
				return context.getSessionManager().getLinkedAccount() != null;
			}
			
			@Override public boolean hasAnnouncements() {
				return context.getSessionManager().hasAnnouncements();
			}
			
			@Override public boolean hasMessages() {
				return context.getSessionManager().hasMessages();
			}
		};
	}
}
