/*
 * Holds one MainActivity and one SessionManager that the user and school services share, so a
 * login session set later reaches both; post runs work on a thread pool that grows as needed.
 */
package app.core.controller;

import android.content.Intent;
import android.net.Uri;

import app.core.main.MainActivity;

import com.jalladex.controller.service.login.SessionManager;
import com.jalladex.controller.service.school.SchoolService;
import com.jalladex.controller.service.user.UserManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the app's state (session, user, school) and runs its background work.
 */
public class Controller {
	
	/**
	 * A cached pool: each posted task starts at once, on an idle thread or a new one, so no order
	 * between tasks is kept.
	 */
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final MainActivity activity;
	private final SessionManager sessionManager = new SessionManager();
	/**
	 * Field initializers run in order, so sessionManager exists before these two services take it.
	 */
	private final UserManager userManager = new UserManager(sessionManager);
	private final SchoolService schoolService = new SchoolService(sessionManager);
	
	public Controller(MainActivity activity) {
		this.activity = activity;
	}
	
	/** Runs the work off the main thread. */
	public void post(Runnable runnable) {
		executor.execute(runnable);
	}
	
	public MainActivity getMainActivity() {
		return activity;
	}
	
	/** Opens the url in the browser. */
	public void openUrl(String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
	
	public SessionManager getSessionManager() {
		return sessionManager;
	}
	
	public UserManager getUserManager() {
		return userManager;
	}
	
	public SchoolService getSchoolService() {
		return schoolService;
	}
}
